/*
 * Handles taps on a post's article area. Unless the post is a reprint (is_reprint "1") whose
 * source status is "0", it records a stats action and opens either the article detail, with id set
 * to the link id, or, for a reprint without a link, the source post's detail with fid set to the
 * source found fid. A post with a link also logs an article_click analytics event carrying its
 * title, except in debug builds. The blocked reprint shows a toast that the original was deleted
 * or closed.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class DiscoveryLinkClickListener implements View.OnClickListener {

    final DiscoveryAdapter adapter;

    DiscoveryLinkClickListener(DiscoveryAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
        Discovery discovery = (Discovery) v.getTag();
		// This condition is the exact negation of the blocked-reprint test that
		// DiscoveryCommentClickListener uses.
		if (!"1".equals(discovery.getIs_reprint()) || discovery.getReprint() == null || !"0".equals(discovery.getReprint().getStatus())) {
			if (discovery.getLink() != null && !AppConfig.debug) {
				if (discovery.getLink() != null) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("由发现进入", discovery.getLink().getTitle());
                    MobclickAgent.onEvent(adapter.discoveryListView.getContext(), "article_click", params);
				}
			}
			StatsRecorder.recordAction(3104);
			if (discovery.getLink() != null) {
				Bundle b = new Bundle();
				b.putString("id", discovery.getLink().getId());
				FragmentContainerActivity.startFragment(adapter.discoveryListView.getContext(), ArticleDetailFragment.class.getName(), b);
			} else {
                Bundle b = new Bundle();
                b.putString("fid", discovery.getReprint().getSource_found_fid());
                FragmentContainerActivity.startFragment(adapter.discoveryListView.getContext(), DiscoveryDetailFragment2.class.getName(), b);
            }
		} else {
			ToastUtils.showToast("原文已删除或关闭");
		}
    }
}
