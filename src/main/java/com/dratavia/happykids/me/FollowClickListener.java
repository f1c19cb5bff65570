/*
 * Click handler for a row with contact code "1" or "4"; it asks the fragment to follow the person
 * captured at bind time.
 */
package com.dratavia.happykids.me;

import android.view.View;

import com.dratavia.happykids.pojo.Person;

class FollowClickListener implements View.OnClickListener {
	final FocusListAdapter adapter;
	final FocusViewHolder holder;
	final Person person;

	FollowClickListener(FocusListAdapter adapter, FocusViewHolder holder, Person person) {
		super();

		this.adapter = adapter;
		this.holder = holder;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.toggleFocus(holder, person);
	}
}
