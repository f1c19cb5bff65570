/*
 * Handles taps on a row's like text. DebouncedClickListener reports a click count. Odd counts send
 * a like request through the fragment's loader and flip the discovery's liked state and count
 * locally, while even counts only end the click. ZanResultCallback calls finishClick on the same
 * text view when the request answers.
 */
package com.dratavia.happykids.kidstry;

import android.graphics.Color;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.DebouncedClickListener;

class ZanClickListener extends DebouncedClickListener {
    final DiscoveryListAdapter adapter;
    final Discovery discovery;
    final ReportItemHolder holder;

    ZanClickListener(DiscoveryListAdapter discoveryListAdapter, Discovery discovery1, ReportItemHolder discoveryItemHolder) {
        adapter = discoveryListAdapter;
        discovery = discovery1;
        holder = discoveryItemHolder;
    }

    @Override
    public void onClickCounted(View v, int clickCount) {
        // Count 1 sends and toggles; count 2 only calls finishClick and leaves the state
        // unchanged.
        if (clickCount % 2 != 0)
            adapter.fragment.loader.sendLike("1", discovery.getUid(), discovery.getId(), discovery.getId(), new ZanResultCallback(this));
        else {
            finishClick(holder.likeText);
            return;
        }
        // The local toggle runs for every click that sends a request, so count and icon flip even
        // before the server answers.
        if (discovery.is_zan()) {
            // 10 likes while liked becomes 9 and not liked; 10 while not liked becomes 11 and
            // liked.
            discovery.setZan(discovery.getZan() - 1);
            discovery.setIs_zan(false);
        } else {
            discovery.setZan(discovery.getZan() + 1);
            discovery.setIs_zan(true);
        }
        holder.likeText.setText(StringUtils.formatCount(discovery.getZan()));
        if (discovery.is_zan()) {
            UiHelper.setDrawableLeft(holder.likeText, R.drawable.icons_18_23);
            holder.likeText.setTextColor(Color.rgb(255, 110, 17));
        } else {
            UiHelper.setDrawableLeft(holder.likeText, R.drawable.icons_18_22);
            holder.likeText.setTextColor(Color.rgb(100, 100, 100));
        }
    }

    @Override
    public boolean shouldTrackClick(View v) {
        return true;
    }
}
