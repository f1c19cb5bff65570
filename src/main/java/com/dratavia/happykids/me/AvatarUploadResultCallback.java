/*
 * Finishes the avatar step of a save. A valid reply with OK status stores the returned portrait
 * URL under the "portrait" preference, and any other reply shows a failure toast; after either
 * branch it dismisses the loading dialog and finishes the activity.
 */
package com.dratavia.happykids.me;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.ToastUtils;

class AvatarUploadResultCallback extends JsonCallback {
    final AvatarUploadCallback owner;
    AvatarUploadResultCallback(AvatarUploadCallback owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(boolean success, boolean validResponse,
                           JSONObject data) {

        if (validResponse) {
            if (data.getInteger("status") != HttpHelper.STATUS_CODE_OK) {
                ToastUtils.showToast(R.string.user_icon_modify_failed);
            } else {
                PrefsHelper.putString2("portrait", data.getJSONObject("data")
                        .getJSONObject("portrait").getString("url"));
            }
            // The picked file is deleted after any valid reply, even one with a failed status, so
            // another upload needs a new pick.
            owner.owner.avatarFile.delete();
        } else {
            ToastUtils.showToast(R.string.user_icon_modify_failed);
        }
        owner.progressDialog.dismiss();
        owner.owner.getActivity().finish();
    }
}
