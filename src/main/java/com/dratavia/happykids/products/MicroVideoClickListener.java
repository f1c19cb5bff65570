/*
 * Plays a micro video when its area is tapped. It reads the MicroVideo stored as the clicked
 * view's tag and starts the video player activity with that video's url.
 */
package com.dratavia.happykids.products;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.MicroVideo;

class MicroVideoClickListener implements View.OnClickListener {
    final CommentListAdapter holder;
    MicroVideoClickListener(CommentListAdapter commentListAdapter) {
        holder = commentListAdapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry a MicroVideo tag, and the list view's context must be an
        // Activity; otherwise the casts throw ClassCastException.
        MicroVideo comment = (MicroVideo)v.getTag();
        Bundle microVideoArgs = new Bundle();
        microVideoArgs.putString("url", comment.getVideo());
        ActivityLauncher.startActivity((Activity)(holder.listView.getContext()), VideoPlayActivity.class, microVideoArgs);
    }
}
