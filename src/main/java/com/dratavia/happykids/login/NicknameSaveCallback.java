/*
 * Handles the nickname request made from AuthFragment. On success it toasts, stores the nickname
 * captured when the callback was built, starts MainActivity and finishes the current activity. On
 * failure it shows the server message. The loading dialog is dismissed first in both cases.
 */
package com.dratavia.happykids.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class NicknameSaveCallback implements JsonResponseListener {
    final AuthFragment owner;
    final String nickname;

    NicknameSaveCallback(AuthFragment owner, final String nickname) {
        this.owner = owner;
        this.nickname = nickname;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        owner.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            ToastUtils.showToast(R.string.user_modify_nickname_success);
            // Uses the captured value, not the current field text, so edits made afterwards are
            // not saved.
            PrefsHelper.putString3(owner.activity, "nickname", nickname);
            Intent intent = new Intent(owner.activity, MainActivity.class);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        } else {
            ApiUtils.showMessage(result);
        }
    }
}
