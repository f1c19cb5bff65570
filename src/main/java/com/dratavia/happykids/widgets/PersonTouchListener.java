/*
 * Touch handler that opens the personal discovery page of the item's author when a press is
 * released without being cancelled. It keeps one pressed flag across events. It reads the user id
 * from the list's discoveries at release time, not when the listener is built.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class PersonTouchListener implements View.OnTouchListener {
	final DiscoveryAdapter holder;
	/**
	 * Index into discoveryListView.discoveries, fixed when the listener is created and read only
	 * on release.
	 */
	final int position;
	private boolean pressed;

	PersonTouchListener(DiscoveryAdapter adapter, int pos) {
		holder = adapter;
		position = pos;
		pressed = false;

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// A press arms the tap.
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			break;
		// A cancelled gesture never opens the profile.
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			break;
		// Only a press that was not cancelled opens this person's page.
		case MotionEvent.ACTION_UP:
			if (pressed) {
				StatsRecorder.recordAction(3901);
				Bundle bundle = new Bundle();
				bundle.putString("person", holder.discoveryListView.discoveries.get(position).getUid());
				FragmentContainerActivity.startFragment(
						holder.discoveryListView.getContext(),
						PersonalDiscoveryFragment.class.getName(), bundle);
			}
			// Cleared after every release, so a later release with no new press opens nothing.
			pressed = false;
			break;
		}
		// Returning true claims every event, including moves, so the view's own touch and click
		// handling never receives them.
		return true;
	}
}
