/*
 * Sets up the feedback screen: binds the navigation bar, description field and count view,
 * attaches the text watcher and the action listener, then clears the field.
 */
package com.dratavia.happykids.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.widgets.NavigationBar;

public class FeedbackActivity extends BaseActivity {

	NavigationBar mBar;
	EditText et_desc;
	TextView tv_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_feedback);
		mBar = (NavigationBar) findViewById(R.id.navigation_bar);
		et_desc = (EditText) findViewById(R.id.et_desc);
		tv_num = (TextView) findViewById(R.id.tv_text_num);
		mBar.setEnabled(false);

		et_desc.addTextChangedListener(new FeedbackTextWatcher(this));

		mBar.setActionListener(new FeedbackActionListener(FeedbackActivity.this));
		// Runs after the watcher is attached, so clearing the text notifies the watcher once with
		// an empty field.
		et_desc.setText("");
	}

}
