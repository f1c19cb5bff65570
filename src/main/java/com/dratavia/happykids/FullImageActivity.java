/*
 * Shows a swipeable pager of images with an "n/total" counter, from a list of Uris and a start
 * index in the launch extras. ImagePagerAdapter and ImagePageChangeListener are given the
 * activity. SaveImageHandler reports save results and dismisses the loading dialog built here,
 * which cannot be cancelled by the user.
 */
package com.dratavia.happykids;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;

public class FullImageActivity extends BaseActivity {

	public final static String PARAM_URI = "uri";
	public final static String PARAM_INDEX = "index";

	ArrayList<Uri> aImageUris;
	private int nIndex;
	private ViewPager pager;
	TextView page_no;

	Handler handler = new SaveImageHandler(this);
	ProgressDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_full_image);
		try {
			Bundle bundle = getIntent().getExtras();

			// Both extras are required. Without either one, a toast appears and the screen closes
			// before any view is set up.
			if (!bundle.containsKey(PARAM_URI) || !bundle.containsKey(PARAM_INDEX)) {
				ToastUtils.showToast("参数错误");
				finish();
				return;
			}
			aImageUris = bundle.getParcelableArrayList(PARAM_URI);

			for (int i = 0; i < aImageUris.size(); i++) {
				Uri uri = aImageUris.get(i);
				// Only http URIs are rewritten: the regex removes everything from the first
				// underscore to the last dot of the last path segment, so "a_200x200.jpg" becomes "a.jpg".
				if ("http".equals(uri.getScheme())) {
					aImageUris.set(i, Uri.parse(uri.toString().replaceAll("_[^/]*\\.(?=[^/]*$)", "\\.")));
				}
			}

			nIndex = bundle.getInt(PARAM_INDEX);
		} catch (Exception e) {
		}

		pager = (ViewPager) findViewById(R.id.image_pager);
		page_no = (TextView) findViewById(R.id.page_no);
		// The dialog is only prepared here. SaveImageHandler dismisses it after a save succeeds or
		// fails.
		loading = new ProgressDialog(this);
		loading.setMessage("保存中。。。");
		loading.setCancelable(false);

		pager.setAdapter(new ImagePagerAdapter(this));
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		pager.setCurrentItem(nIndex);
		// The counter is 1-based, so index 0 of 5 images reads "1/5".
		page_no.setText(String.format("%d/%d", nIndex + 1, aImageUris.size()));
	}
}
