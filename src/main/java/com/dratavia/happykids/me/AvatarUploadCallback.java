/*
 * Handles the reply to the baby-info save request that KidsInfoFragment2.onRightAction sends. On
 * failure it closes the loading dialog and shows a toast. On success it either finishes the
 * activity or, when an avatar file was picked, uploads that file and hands the reply to
 * AvatarUploadResultCallback, which closes the dialog and the screen.
 */
package com.dratavia.happykids.me;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.ptapi.RequestParams;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

import java.io.File;
import java.util.ArrayList;

class AvatarUploadCallback implements JsonResponseListener {
    final KidsInfoFragment2 owner;
    final LoadingDialog progressDialog;
    AvatarUploadCallback(KidsInfoFragment2 owner, LoadingDialog progressDialog){
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject json) {
        // A null body or any status other than OK counts as failure; the activity stays open so
        // the user can save again.
        if (json == null || statusCode != HttpHelper.STATUS_CODE_OK) {
            progressDialog.dismiss();
            ToastUtils.showToast("保存失败，请检查网络后重试");
        } else {
            // A body with status 200 counts as saved.
            if (owner.avatarFile == null) {
                progressDialog.dismiss();
                owner.getActivity().finish();
            } else {
                // The loading dialog stays up during the upload; AvatarUploadResultCallback
                // dismisses it through this object's progressDialog.
                ArrayList<File> files = new ArrayList<File>();
                files.add(owner.avatarFile);
                PostApi.getInstance().uploadPortrait(files, RequestParams.create(
                        owner.getActivity()).getParams(),
                        new AvatarUploadResultCallback(this));
            }
        }
    }
}
