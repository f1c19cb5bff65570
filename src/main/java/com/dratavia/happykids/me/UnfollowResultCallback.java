/*
 * Handles the unfollow reply: success changes the person's contact code to one the adapter shows
 * as followable and restyles the button to follow again. Failure toasts. The dialog is dismissed
 * in both cases.
 */
package com.dratavia.happykids.me;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.BooleanListener;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class UnfollowResultCallback implements BooleanListener {
	final UnfollowDialogCallback parent;
	final BottomDialog dialog;

	UnfollowResultCallback(UnfollowDialogCallback parent, BottomDialog dialog) {
		super();

		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			// "2" becomes "4" and any other code becomes "1"; following again later turns "4" into
			// "2" and "1" into "3".
			if ("2".equals(parent.person.getContact())) {
				parent.person.setContact("4");
			} else {
				parent.person.setContact("1");
			}
			parent.holder.followButton.setText("加关注");
			parent.holder.followButton.setTextColor(parent.holder.followButton.getResources().getColor(R.color.home_tab_color));
			parent.holder.followButton.setBackgroundResource(R.drawable.focus_bg_hl);
			parent.holder.followButton.setOnClickListener(new RefollowClickListener(this));
			// Rebinds the rows, as FocusStateCallback does after a follow.
			parent.fragment.adapter.notifyDataSetChanged();
		} else {
			ToastUtils.showToast("取消关注失败，请检查网络是否正常");
		}
		dialog.dismiss();
	}
}
