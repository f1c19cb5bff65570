/*
 * Opens a bottom dialog anchored to the fragment's parent view for the tapped post, and hands the
 * Discovery from the view tag to a CommentActionCallback for the chosen action.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.BottomDialog;

class MoreClickListener implements View.OnClickListener {
	final DetailAdapter adapter;

	MoreClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		final Discovery discovery = (Discovery) v.getTag();
		BottomDialog bottomDialog = new BottomDialog(
				adapter.fragment.getContext(),
				(View) adapter.fragment.getParent(), new CommentActionCallback(this, discovery));
		bottomDialog.show();
	}
}
