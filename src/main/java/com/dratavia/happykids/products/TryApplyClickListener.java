/*
 * Applies for a trial from the no-trial area. It refuses with a toast when the detail's click
 * status is already 1; otherwise it records a stats action and calls applyTrial.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class TryApplyClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    TryApplyClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.detail.getClick_status()==1) {
            ToastUtils.showToast("不能重复点击哦");
            return;
        }
        StatsRecorder.recordAction(2903);
        fragment.applyTrial();
    }

}
