/*
 * Long-press handler on the friends feed's post button that opens the post screen with "only_text"
 * set, skipping the photo picker.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.post.PostActivity;

class PostLongClickListener implements View.OnLongClickListener {
    final FriendPlayFragment mFragment;

    PostLongClickListener(FriendPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Bundle extras = new Bundle();
        extras.putBoolean("only_text", true);
        Navigator.startPost(mFragment.getActivity(), PostActivity.POST_TYPE_DISCOVERY, extras);
        // Returning true consumes the press so the regular click handler does not also run.
        return true;
    }
}
