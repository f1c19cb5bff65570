/*
 * Navigation handler for the apply-success screen. Both the left and the right action finish the
 * activity. The main action does nothing.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.widgets.NavigationActionListener;

/**
 * 申请走成功跳转页面
 */
class TryApplySuccessActionListener implements NavigationActionListener {

    // 所在Activity
    final TryApplySuccessActivity activity;

    TryApplySuccessActionListener(TryApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftAction() {
        this.activity.finish();
    }

    @Override
    public void onMainAction() {
    }

    @Override
    public void onRightAction() {
        this.activity.finish();
    }
}
