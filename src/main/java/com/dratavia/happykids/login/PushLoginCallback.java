/*
 * Final step of the AccountUpdateCallback flow, answering its PassportApi.login call. On success
 * it saves login info, opens MainActivity with CLEAR_TOP, finishes the current activity and
 * resumes JPush. On failure it shows the message and logs out, since AccountUpdateCallback already
 * stored uid and token.
 */
package com.dratavia.happykids.login;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;

class PushLoginCallback implements JsonResponseListener {
    final AccountUpdateCallback parent;

    PushLoginCallback(AccountUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        parent.account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            UserUtils.saveLoginInfo(parent.account.activity, result);
            Intent intent = new Intent(parent.account.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            parent.account.activity.startActivity(intent);
            parent.account.activity.finish();

            // This runs after finish, which only schedules the activity's end, so the activity
            // still serves as a context here.
            JPushInterface.resumePush(parent.account.activity);
        } else {
            ApiUtils.showDataMessage(result);
            UserUtils.logout(parent.account.getActivity());
        }
    }
}
