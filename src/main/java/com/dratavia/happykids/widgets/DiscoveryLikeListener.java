/*
 * Handles like taps on a feed post using the click count from DebouncedClickListener, and tracks
 * every click. The request sent on odd counts is built from the post's uid and id, and its
 * callback, DiscoveryLikeCallback, calls finishClick on the like label. Even counts call
 * finishClick straight away and leave the post and the label unchanged.
 */
package com.dratavia.happykids.widgets;

import android.graphics.Color;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.DebouncedClickListener;

/**
 * Toggles the like locally at once, and sends a request, only on odd counts.
 */
class DiscoveryLikeListener extends DebouncedClickListener {

    final DiscoveryAdapter adapter;

    final Discovery discovery;
	final DiscoveryViewHolder holder;

    /*
    * 这里存一个adapter的变量
    * 主要是为了获取listView进行接下来的一步操作
    *
    * */
    DiscoveryLikeListener(DiscoveryAdapter adapter, Discovery discovery, DiscoveryViewHolder holder) {
		super();
		this.adapter = adapter;
		this.discovery = discovery;
		this.holder = holder;
    }


    @Override
    public boolean shouldTrackClick(View v) {
        return true;
    }

    @Override
    public void onClickCounted(View v, int clickCount) {
        //统计功能
        StatsRecorder.recordAction(3713);
		// For example, a count of 3 sends the request and toggles the state; a count of 2 only
		// finishes the click.
		if (clickCount % 2 != 0) {
            adapter.discoveryListView.discoveryApi.likeFound("1",discovery.getUid(),discovery.getId(),discovery.getId(),new DiscoveryLikeCallback(this));
		} else {
			finishClick(holder.zanText);
			return;
		}

        // On odd counts the local state flips whatever the request's result. Ten likes, not liked, becomes
        // eleven likes, liked.
        if(discovery.is_zan()){
            discovery.setZan(discovery.getZan()-1);
            discovery.setIs_zan(false);
        }else {
            discovery.setZan(discovery.getZan()+1);
            discovery.setIs_zan(true);
        }

        // The label is repainted with the same icons and colors the adapter uses when binding, so
        // a later rebind looks the same.
        holder.zanText.setText(StringUtils.formatCount(discovery.getZan()));

        if(discovery.is_zan()){
            UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
            holder.zanText.setTextColor(Color.rgb(255, 110, 17));
        }else{
            UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
            holder.zanText.setTextColor(Color.rgb(100, 100, 100));
        }
    }
}
