/*
 * Share-to-moments click. When WeChat is missing it shows a toast and stops. Otherwise it asks the
 * share view to share to the circle and records the stats action for source 1, 2 or 3.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class TimelineShareClickListener implements android.view.View.OnClickListener {
    final ShareView shareView;

    TimelineShareClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View view) {
        // The check runs first, so no stats action is recorded when the share never starts.
        if (!shareView.isWechatInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }

        shareView.shareToCircle();

        // Other sources share but record nothing.
        switch (shareView.shareFrom) {
            case 1:
                StatsRecorder.recordAction(2412);
                break;
            case 2:
                StatsRecorder.recordAction(3312);
                break;
            case 3:
                StatsRecorder.recordAction(7212);
                break;
            default:
                break;
        }
    }
}
