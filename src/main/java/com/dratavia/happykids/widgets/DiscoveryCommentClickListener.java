/*
 * Handles taps on a post's comment count. It records a stats action, then opens the post detail
 * with fid set to the post id and goto_comments set to true. For a reprint (is_reprint "1") whose
 * source has status "0", it instead shows a toast that the original was deleted or closed and
 * cannot be commented on.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class DiscoveryCommentClickListener implements View.OnClickListener {

    final DiscoveryAdapter adapter;

    DiscoveryCommentClickListener(DiscoveryAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(3714);
		Discovery discovery = (Discovery) v.getTag();
		if ("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())) {
			ToastUtils.showToast("原文已删除或关闭，无法评论");
		} else {
			Bundle b = new Bundle();
			b.putString("fid", discovery.getId());
			b.putBoolean("goto_comments", true);
			FragmentContainerActivity.startFragment(adapter.discoveryListView.getContext(), DiscoveryDetailFragment2.class.getName(), b);
		}
    }
}
