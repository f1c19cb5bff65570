/*
 * Handles the reply to a theme upload. It dismisses the loading dialog in both branches. On
 * success it toasts the server's msg and closes the activity only when the status equals
 * HttpHelper.STATUS_CODE_OK.
 */
package com.dratavia.happykids.post;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

class ThemePostCallback  extends JsonCallback{
    final LoadingDialog loadingDialog;
    final PostThemeFragment fragment;

    ThemePostCallback(PostThemeFragment fragment, LoadingDialog loadingDialog) {
        super();
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean cached, boolean success, JSONObject result) {
        if (success) {
            loadingDialog.dismiss();
            ToastUtils.showToast(result.getString("msg"));
            // A successful reply must carry an integer status, because intValue() is called on it
            // directly. Any other status leaves the screen open.
            if(HttpHelper.STATUS_CODE_OK == result.getInteger("status").intValue()) {
                fragment.getActivity().finish();
            }
        } else {
            loadingDialog.dismiss();
        }
    }
}
