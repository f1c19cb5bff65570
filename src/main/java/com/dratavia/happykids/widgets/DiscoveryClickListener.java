/*
 * Handles taps on discovery list items. It reads the Discovery stored as the clicked view's tag,
 * opens the detail fragment with the item id under "fid", and records a stats action. A view with
 * no tag is ignored.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class DiscoveryClickListener implements View.OnClickListener {
    final DiscoveryAdapter owner;

    DiscoveryClickListener(DiscoveryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final Discovery d = (Discovery) v.getTag();
        if (d != null) {
            // A reprint whose source has status "0" only shows a toast and returns, so no detail
            // page opens and nothing is recorded.
            if("1".equals(d.getIs_reprint()) && d.getReprint() != null && "0".equals(d.getReprint().getStatus())){
                ToastUtils.showToast("原文已删除或关闭,无法查看详情");
                return;
            }
            Bundle b = new Bundle();
            b.putString("fid", d.getId());
            FragmentContainerActivity.startFragment(owner.discoveryListView.getContext(),
                    DiscoveryDetailFragment2.class.getName(), b);

            // Linked items are counted under the link's id, and all other items under their own
            // id.
            if(d.getLink() != null){
                StatsRecorder.recordActionWithValue(3902, d.getLink().getId());
            } else {
                StatsRecorder.recordActionWithValue(3902, d.getId());
            }
        }
    }
}
