/*
 * Turns a press and release on a commenter's avatar into a stats record and the opening of that
 * user's personal discovery page, passing the comment's uid under "person".
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.happykids.stats.StatsRecorder;

class CommentTouchListener implements View.OnTouchListener {
    final CommentsAdapter adapter;
    final CircleComment comment;

    private boolean pressed;

    CommentTouchListener(CommentsAdapter adapter, CircleComment comment) {
          this.adapter = adapter;
          this.comment = comment;
        pressed=false;
    }


    @Override
	public boolean onTouch(View v, MotionEvent event) {
		// A release opens the page only after a DOWN seen by this listener; the fall-through into
		// CANCEL clears the flag, so the next release needs a fresh press.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (pressed) {
				StatsRecorder.recordAction(3116);
				Bundle b = new Bundle();
				b.putString("person", comment.getUid());
				FragmentContainerActivity.startFragment(adapter.listView.getContext(), PersonalDiscoveryFragment.class.getName(), b);
			}
			// falls through to reset the pressed state
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			break;
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			break;
		}
		// Returning true consumes every touch event, so the avatar's own click handling never
		// receives them.
		return true;
	}
}
