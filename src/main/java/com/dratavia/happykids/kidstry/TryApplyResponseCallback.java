/*
 * Handles the server reply to a trial application. The outcome comes only from the JSON "status"
 * field, not from the noNetWork or success flags.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.ToastUtils;

/**
 * 申请    回调
 */
class TryApplyResponseCallback extends JsonCallback {

    final TryApplyActionListener listener;

    TryApplyResponseCallback(TryApplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(boolean noNetWork, boolean success, JSONObject obj) {
        try {
            // A missing object or a non-numeric status throws, and the catch below shows the
            // network problem message.
            int status = Integer.parseInt(obj.getString("status"));
            if (status == HttpHelper.STATUS_CODE_OK) {
                Intent intent1 = new Intent();
                // On success the trial details are passed to TryApplySuccessActivity, and the form
                // activity finishes so back does not return to it.
                Intent intent = new Intent();
                intent.putExtra("trial_id", this.listener.activity.trial_id);
                intent.putExtra("tryname", this.listener.activity.tryName);
                intent.putExtra("introduction", this.listener.activity.tryDetail);
                intent.putExtra("imageUri", this.listener.activity.imageUri);
                intent.setClass(this.listener.activity, TryApplySuccessActivity.class);
                this.listener.activity.startActivity(intent);
                this.listener.activity.finish();
                return;
            } else if (status == 10001) {
                ToastUtils.showToast(R.string.try_activitynoexist);
                return;
            } else if (status == 10002) {
                ToastUtils.showToast(R.string.try_activitydown);
                return;
            } else if (status == 10003) {
                ToastUtils.showToast(R.string.try_activityoverornobegin);
                return;
            } else if (status == 10004) {
                ToastUtils.showToast(R.string.try_activityapplied);
                return;
            } else if (status == 10005) {
                ToastUtils.showToast(R.string.try_activityapplyfail);
                return;
            } else {
                ToastUtils.showToast(R.string.try_netproblem);
                return;
            }
        } catch (Exception e) {
            ToastUtils.showToast(R.string.try_netproblem);
        }
    }
}
