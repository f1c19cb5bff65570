/*
 * Avatar click handler that opens PersonalDiscoveryFragment in a FragmentContainerActivity,
 * passing the clicked person's uid under the "person" key.
 */
package com.dratavia.happykids.me;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Person;

class PersonClickListener implements View.OnClickListener {
	final FocusListAdapter adapter;
	final Person person;

	PersonClickListener(FocusListAdapter adapter, Person person) {
		super();
		this.adapter = adapter;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		// The starting activity is read from the adapter's fragment at click time, not captured at
		// bind time.
		Bundle b = new Bundle();
		b.putString("person", person.getUid());
		FragmentContainerActivity.startFragment(adapter.fragment.getActivity(), PersonalDiscoveryFragment.class.getName(), b);
	}
}
