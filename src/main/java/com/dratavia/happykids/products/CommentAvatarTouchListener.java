package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Comment;

/**
 * Opens the commenter's personal page when the avatar is tapped. It consumes every touch event.
 */
class CommentAvatarTouchListener implements View.OnTouchListener {

    final CommentAdapter adapter;
    final Comment comment;
    private boolean pressed;

    CommentAvatarTouchListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
        this.pressed = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent m) {
        switch (m.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                break;
	        // No break here: UP falls through to CANCEL, so pressed is cleared whenever the
	        // gesture ends.
	        case MotionEvent.ACTION_UP:
                if (this.pressed) {
                    Bundle bundle = new Bundle();
                    bundle.putString("person", comment.getUid());
                    FragmentContainerActivity.startFragment(this.adapter.list.getContext(),
                            PersonalDiscoveryFragment.class.getName(),
                            bundle);
                }
            case MotionEvent.ACTION_CANCEL:
                this.pressed = false;
                break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN is what makes the later ACTION_UP reach this listener.
        return true;
	}
}
