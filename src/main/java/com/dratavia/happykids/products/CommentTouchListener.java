/*
 * Opens a commenter's personal discovery page when their avatar is touched, tracking press state
 * across touch events instead of using a click listener.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Comment;

class CommentTouchListener implements View.OnTouchListener {
    final CommentListAdapter adapter;

    final Comment comment;

    /**
     * Set on down and cleared on up or cancel, so an up event without a matching down opens
     * nothing.
     */
    private boolean pressed;

    CommentTouchListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
        pressed = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    Bundle args = new Bundle();
                    args.putString("person", comment.getUid());
                    FragmentContainerActivity.startFragment(adapter.listView.getContext(), PersonalDiscoveryFragment.class.getName(), args);
                }
            // ACTION_UP falls through to this case, so pressed is also reset after navigating.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        // Returns true for every action, so the view keeps receiving the rest of the gesture,
        // including the up event.
        return true;
    }

}
