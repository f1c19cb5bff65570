/*
 * Handles the password-reset result started by CodeVerifyCallback. On success it opens
 * MainActivity and finishes the current activity; on failure it shows the server message. The
 * dialog is dismissed in both cases.
 */
package com.dratavia.happykids.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;

class MainEntryCallback implements JsonResponseListener {
    final CodeVerifyCallback parent;

    MainEntryCallback(CodeVerifyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        parent.account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            Intent intent = new Intent(parent.account.activity, MainActivity.class);
            // If MainActivity is already in the task, CLEAR_TOP clears the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.account.activity.startActivity(intent);
            parent.account.activity.finish();
        } else {
            ApiUtils.showDataMessage(result);
        }
    }
}
