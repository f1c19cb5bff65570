/*
 * Handles the like control on a comment in the detail page. Odd taps like the fragment's selected
 * comment through likeComment, and even taps only end the click.
 */
package com.dratavia.happykids.discovery;

import android.view.View;
import android.widget.TextView;

import com.dratavia.widgets.DebouncedClickListener;

class ReplyClickListener extends DebouncedClickListener {

    final DiscoveryDetailFragment2 fragment;

    ReplyClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public boolean shouldTrackClick(View v) {
        return true;
    }

    @Override
    public void onClickCounted(final View v, int count) {
        //奇数次点击才发送点赞请求
        if (count % 2 != 0) {
            // With no selected comment, an odd tap sends nothing and finishClick is not called
            // here.
            if (fragment.selectedComment != null) {
                fragment.likeComment((TextView) v, fragment.selectedComment);
            }
        } else {
            fragment.replyClickListener.finishClick(v);
        }
    }
}
