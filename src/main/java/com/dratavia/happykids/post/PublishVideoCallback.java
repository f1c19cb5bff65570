/*
 * Ends the video publish chain started by VideoPublishTask. The right action is shown again first,
 * so it comes back in both cases. Success dismisses the dialog, toasts the server's msg and
 * finishes the activity, while failure shows a fixed error toast and dismisses the dialog.
 */
package com.dratavia.happykids.post;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.ToastUtils;

class PublishVideoCallback extends JsonCallback {
    final VideoPublishTask task;

    PublishVideoCallback(VideoPublishTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean cache, boolean suc, JSONObject result) {
        task.fragment.getNavigationBar().getRightView().setVisibility(View.VISIBLE);
        if (suc) {
            task.fragment.dialog.dismiss();
            ToastUtils.showToast(result.getString("msg"));
            task.fragment.getActivity().finish();
        } else {
            ToastUtils.showToast("发布错误，请稍后重试");
            task.fragment.dialog.dismiss();
        }
    }
}
