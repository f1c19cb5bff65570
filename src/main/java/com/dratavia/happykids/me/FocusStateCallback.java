/*
 * Handles the reply to a follow request: success updates the person's contact code and restyles
 * the row's button as followed. It then wires the button to FocusButtonClickListener so a later
 * click asks to unfollow. Failure changes nothing.
 */
package com.dratavia.happykids.me;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.BooleanListener;

class FocusStateCallback implements BooleanListener {
	final FocusListFragment fragment;
	final Person person;
	final FocusViewHolder holder;

	FocusStateCallback(FocusListFragment fragment, Person person, FocusViewHolder holder) {
		super();

		this.fragment = fragment;
		this.person = person;
		this.holder = holder;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			// "1" becomes "3" and any other code, such as "4", becomes "2"; the adapter draws
			// these two codes with the same labels set here.
			if ("1".equals(person.getContact())) {
				person.setContact("3");
				holder.followButton.setText("已关注");
			} else {
				person.setContact("2");
				holder.followButton.setText("互相关注");
			}
			holder.followButton.setTextColor(holder.followButton.getResources().getColor(R.color.sub_text_color));
			holder.followButton.setBackgroundResource(R.drawable.focus_bg_disable);
			holder.followButton.setOnClickListener(new FocusButtonClickListener(this));
			// The reply may come after the row was recycled for someone else: rebinding redraws
			// each row from its own person.
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
