/*
 * Opens the discovery detail page for a tapped list entry, using the Discovery stored in the
 * view's tag and passing its id as "fid".
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class ItemClickListener implements View.OnClickListener {

    final DetailAdapter adapter;

    ItemClickListener(DetailAdapter detailAdapter) {
        this.adapter = detailAdapter;
    }

    @Override
    public void onClick(View v) {
        Discovery discovery = (Discovery) v.getTag();
        // Reprints whose source status is "0" are blocked with a toast saying the original is
        // deleted or closed and can't be viewed; no stats are recorded then.
        if ("1".equals(discovery.getIs_reprint())
                && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())) {
            ToastUtils.showToast("原文已删除或关闭,无法查看详情");
            return;
        }
        StatsRecorder.recordAction(3105);

        Bundle bundle = new Bundle();
        bundle.putString("fid", discovery.getId());
        FragmentContainerActivity.startFragment(adapter.fragment.getContext(), DiscoveryDetailFragment2.class.getName(), bundle);
    }
}
