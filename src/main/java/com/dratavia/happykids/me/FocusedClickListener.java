/*
 * Click handler for a row with contact code "3"; it opens the unfollow dialog for the person and
 * holder captured at bind time.
 */
package com.dratavia.happykids.me;

import android.view.View;

import com.dratavia.happykids.pojo.Person;

class FocusedClickListener implements View.OnClickListener {
	final FocusListAdapter adapter;
	final FocusViewHolder holder;
	final Person person;

	FocusedClickListener(FocusListAdapter adapter, FocusViewHolder holder, Person person) {
		super();

		this.adapter = adapter;
		this.holder = holder;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.showUnfollowDialog(holder, person);
	}
}
