/*
 * Receives the trial detail result for the detail activity. Success stores the detail and redraws
 * the page, and failure shows a toast and closes the screen.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.TryDetail;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.widgets.ToastUtils;

class TryDetailCallback extends TypedCallback<TryDetail> {
    final KidsTryDetailActivity activity;

    TryDetailCallback(KidsTryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean offline, boolean ok, TryDetail results) {
        // Results that arrive for a closing activity are ignored.
        if (!activity.isFinishing()) {
            if (ok) {
                activity.mTryDetail = results;
                activity.refreshDetail();
            } else {
                ToastUtils.showToast("活动不存在或网络错误");
                activity.finish();
            }
        }
    }
}
