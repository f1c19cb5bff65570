/*
 * Handles the passport login reply that LoginResultCallback requested. It always dismisses the
 * loading dialog. An OK status saves the login info, notifies MainActivity and resumes JPush. Any
 * other status shows the server message and logs the user out.
 */
package com.dratavia.happykids;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.happykids.cache.UserUtils;

import cn.jpush.android.api.JPushInterface;

class PostLoginCallback implements JsonResponseListener {
    final LoginResultCallback parent;

    PostLoginCallback(final LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onJsonResult(boolean fromCache, int status, JSONObject data) {
        this.parent.dialog.dismiss();
        if (status == HttpHelper.STATUS_CODE_OK) {
            UserUtils.saveLoginInfo(this.parent.activity, data);
            this.parent.activity.onLoginSuccess();
            // Push is resumed only after a successful login.
            JPushInterface.resumePush(this.parent.activity);
        } else {
            ApiUtils.showDataMessage(data);
            UserUtils.logout(this.parent.activity);
        }
    }
}
