/*
 * Click handler that closes the share dialog of TryApplySuccessActivity by delegating to its
 * dismissShareDialog method.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

/**
 * dialog 点击取消
 */
class ActionClickListener implements View.OnClickListener {
    final TryApplySuccessActivity activity;

    ActionClickListener(TryApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissShareDialog();
    }
}
