/*
 * Toggles a post's like from the like counter. DebouncedClickListener supplies a click count: an
 * odd count sends one like request and flips the local flag and count at once, and an even count
 * calls finishClick straight away. After a request is sent, the callback calls finishClick.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.DebouncedClickListener;

class LikeClickListener extends DebouncedClickListener {
  final DetailAdapter adapter;
  final Discovery discovery;
  final DiscoveryViewHolder holder;

  LikeClickListener(DetailAdapter adapter, Discovery discovery, DiscoveryViewHolder holder) {
    super();
    this.adapter = adapter;
    this.discovery = discovery;
    this.holder = holder;
  }

  @Override
  public void onClickCounted(View arg0, int clickCount) {

    // An odd number of clicks toggles the like on the server; an even number cancels out
    if (clickCount % 2 != 0) {
      adapter.fragment.apiClient.sendLike("1",
          discovery.getUid(), discovery.getId(), discovery.getId(), new LikeCallback(this));
    } else {
      finishClick(holder.zanText);
      return;
    }
    // The local count and flag flip when a request is sent, independent of the server reply.
    if (discovery.is_zan()) {
      // Example: a liked post with zan 10 becomes 9 and unliked; an unliked post with 10 becomes
      // 11 and liked.
      discovery.setZan(discovery.getZan() - 1);
      discovery.setIs_zan(false);
    } else {
      discovery.setZan(discovery.getZan() + 1);
      discovery.setIs_zan(true);
    }

    // Uses the same icon and colour rules as DetailAdapter.bindItem, so a later rebind shows the
    // same state.
    holder.zanText.setText(StringUtils.formatCount(discovery.getZan()));
    if (discovery.is_zan()) {
      UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
      holder.zanText.setTextColor(Color.rgb(255, 110, 17));
    } else {
      UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
      holder.zanText.setTextColor(Color.rgb(100, 100, 100));
    }
  }

  @Override
  public boolean shouldTrackClick(View arg0) {

    return true;
  }

}
