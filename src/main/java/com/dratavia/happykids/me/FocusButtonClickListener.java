/*
 * Set on a row after a successful follow; a click reopens the unfollow dialog for the person and
 * row that FocusStateCallback holds.
 */
package com.dratavia.happykids.me;

import android.view.View;

class FocusButtonClickListener implements View.OnClickListener {
	final FocusStateCallback state;

	FocusButtonClickListener(FocusStateCallback state) {
		super();

		this.state = state;
	}

	@Override
	public void onClick(View v) {
		state.fragment.showUnfollowDialog(state.holder, state.person);
	}
}
