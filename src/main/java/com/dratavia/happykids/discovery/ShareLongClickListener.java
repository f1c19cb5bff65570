/*
 * On long press, opens the discovery post screen in text-only mode for this discussion, passing
 * true under "only_text" plus "discussion_id". Returning true consumes the long press, so no click
 * follows.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.post.PostActivity;

class ShareLongClickListener implements View.OnLongClickListener {

    final DiscoveryDetailFragment fragment;

    ShareLongClickListener(DiscoveryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("only_text", true);
        bundle.putString("discussion_id", fragment.discussionId);
        Navigator.startPost(fragment.getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);
        return true;
    }
}
