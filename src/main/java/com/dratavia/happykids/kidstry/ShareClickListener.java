/*
 * Click handler for the share button on the apply-success screen. It records a statistics action
 * and opens the activity's share dialog. The text is built as "#name#detail", and the link is
 * built from AppConfig.secondaryUrl with the trial id and the current user id as query parameters.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.cache.UserUtils;

/**
 * 分享
 */
class ShareClickListener implements View.OnClickListener {
    final TryApplySuccessActivity activity;

    ShareClickListener(TryApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatsRecorder.recordAction(7201);
        // The last two arguments are passed as false.
        this.activity.showShareDialog("我发现了一个新奇试玩，邀你到【孩子玩什么】围观！", "#" + this.activity.tryName + "#" + this.activity.tryDetail, AppConfig.secondaryUrl + "weixin/pages/votes.html?id=" + this.activity.trial_id + "&uid=" + UserUtils.getUid(), this.activity.imageUri, false, false);
    }
}
