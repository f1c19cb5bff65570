/*
 * Handles a tap on an article entry in a discovery list, taking the Discovery from the tapped
 * view's tag. That Discovery decides whether to show a toast, send an analytics event, and open
 * either the linked article or the source discovery of a reprint. The adapter is used only to
 * reach its fragment's context.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ArticleClickListener implements View.OnClickListener {

    final DetailAdapter adapter;

    ArticleClickListener(DetailAdapter detailAdapter) {
        this.adapter = detailAdapter;
    }

    @Override
    public void onClick(View v) {
        Discovery discovery = (Discovery) v.getTag();
        // A reprint whose source status is "0" counts as removed: the user gets a toast, and no
        // analytics, stats or navigation happen.
        if ("1".equals(discovery.getIs_reprint())
                && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())) {
            ToastUtils.showToast("原文已删除或关闭");
            return;
        }
        // The Umeng event is sent only for linked articles and only when AppConfig.debug is false;
        // the stats action below is recorded in every build.
        if (discovery.getLink() != null && !AppConfig.debug) {
            //友盟文章点击数据计数
            Map<String, String> map = new HashMap<String, String>();
            map.put("由发现进入", discovery.getLink().getTitle());
            MobclickAgent.onEvent(adapter.fragment.getContext(), "article_click", map);
        }
        StatsRecorder.recordAction(3104);
        // A link opens the article page by its id; without one, the reprint's source fid opens the
        // discovery detail page instead.
        if (discovery.getLink() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", discovery.getLink().getId());
            FragmentContainerActivity.startFragment(adapter.fragment.getContext(), ArticleDetailFragment.class.getName(), bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("fid", discovery.getReprint().getSource_found_fid());
            FragmentContainerActivity.startFragment(adapter.fragment.getContext(), DiscoveryDetailFragment2.class.getName(), bundle);
        }
    }
}
