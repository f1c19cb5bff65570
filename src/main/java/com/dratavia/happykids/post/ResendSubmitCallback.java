/*
 * Handles the reply to a repost request. It always dismisses the loading dialog first. It closes
 * the activity only on a transport success whose status text is "200", and every other case shows
 * the same failure toast.
 */
package com.dratavia.happykids.post;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.ToastUtils;

class ResendSubmitCallback extends JsonCallback {
    final PostResendDiscoveryFragment fragment;
    final LoadingDialog loadingDialog;

    ResendSubmitCallback(PostResendDiscoveryFragment fragment, LoadingDialog loadingDialog) {
        super();
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean cached, boolean success, JSONObject response) {
        loadingDialog.dismiss();
        if (success) {
            String status = response.getString("status");
            String msg = response.getString("msg");

            // getString gives the status as text, so a numeric 200 also matches.
            if ("200".equals(status)) {
                ToastUtils.showToast("转发成功");
                this.fragment.getActivity().finish();
                return;
            }

            Logger.debug("PostResendDiscoveryFragment", msg);
        }

        // This toast is reached both on transport failure and on a non-200 status. The latter also
        // logs the server's msg above.
        ToastUtils.showToast("转发失败，请检查网络后重试");
    }
}
