package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;

class PostLongClickListener implements View.OnLongClickListener {
    final FriendPlayFragment mFragment;

    PostLongClickListener(FriendPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Bundle extras = new Bundle();
        extras.putBoolean("only_text", true);
        Navigator.startPost(mFragment.getActivity(), 4, extras);
        return true;
    }
}
