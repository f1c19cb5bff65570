/*
 * Supplies the bottom dialog's labels and actions for stopping a follow. Confirming sends an
 * unfollow request, and UnfollowResultCallback handles the reply and also dismisses the dialog.
 * Cancelling only dismisses it.
 */
package com.dratavia.happykids.me;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class UnfollowDialogCallback implements BottomDialogCallback {
	final FocusListFragment fragment;
	final Person person;
	final FocusViewHolder holder;

	UnfollowDialogCallback(FocusListFragment fragment, Person person, FocusViewHolder holder) {
		super();

		this.fragment = fragment;
		this.person = person;
		this.holder = holder;
	}

	@Override
	public String getLabelText() {
		return "是否要取消对TA的关注？";
	}

	@Override
	public void onOkClicked(BottomDialog dialog) {
		// The dialog stays open until the reply arrives, because only the result callback
		// dismisses it.
		UserApi.getInstance().unfollow(person.getUid(), new UnfollowResultCallback(this, dialog));
	}

	@Override
	public String getOkText() {
		return "取消关注";
	}

	@Override
	public void onCancelClicked(BottomDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public String getCancelText() {
		return "继续关注";
	}
}
