/*
 * Plays a comment's micro video on tap. The tapped view's tag must hold a MicroVideo, whose video
 * URL goes to VideoPlayActivity as "url" in a Bundle.
 */
package com.dratavia.happykids.products;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.MicroVideo;

class CommentVideoClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    CommentVideoClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MicroVideo vo = (MicroVideo)v.getTag();
        Bundle data = new Bundle();
        data.putString("url", vo.getVideo());
        // The cast needs the adapter's list to sit in an Activity context.
        ActivityLauncher.start((Activity) this.adapter.list.getContext(),
                VideoPlayActivity.class, data);
    }

}
