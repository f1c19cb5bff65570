/*
 * Opens the share dialog for the trial on screen, built from its loaded detail; until the detail
 * arrives, a tap only shows a toast.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class ShareClickListener2 implements View.OnClickListener {
    final KidsTryDetailActivity activity;

    ShareClickListener2(KidsTryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mTryDetail == null) {
            ToastUtils.showToast("内容正加载中，请稍后分享");
            return;
        }

        StatsRecorder.recordAction(7201);

        String title = "我发现了一个新奇试玩，邀你到【孩子玩什么】围观！";
        // For the title "Lego" and the introduction "Build", the content is "#Lego#Build".
        String content = "#" + activity.mTryDetail.getTitle() + "#" + activity.mTryDetail.getIntroduction();
        // The page URL carries the trial id as its id query parameter.
        String url = AppConfig.secondaryUrl + "weixin/pages/demo_info.html?id=" + activity.trial_id;
        // The thumbnail is the first image, or null when the detail has no images.
        String thumbUrl = activity.mTryDetail.getImages() == null || activity.mTryDetail.getImages().length == 0
                ? null : activity.mTryDetail.getImages()[0];
        activity.showShareDialog(title, content, url, thumbUrl, false, false);
    }
}
