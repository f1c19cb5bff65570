/*
 * Completes login after the first step has stored uid and token. On success it saves the returned
 * user info, opens MainActivity, finishes the login activity, resumes push and loads the app
 * config. On any other code it shows the reply's message and calls UserUtils.logout on the host
 * activity.
 */
package com.dratavia.happykids.login;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.ConfigApi;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;

/**
 * Second step of login. Only code 200 counts as success, whatever the intermediate flag says.
 */
class LoginResultCallback2 implements JsonResponseListener {
  final LoginResponseCallback loginCallback;

  LoginResultCallback2(LoginResponseCallback loginCallback) {
    this.loginCallback = loginCallback;
  }

  @Override
  public void onJsonResult(boolean intermediate, int code, JSONObject obj) {
    loginCallback.fragment.loadingDialog.dismiss();
    if (code == HttpHelper.STATUS_CODE_OK) {
      UserUtils.saveLoginInfo(loginCallback.fragment.activity, obj);

      Intent intent = new Intent(loginCallback.fragment.activity, MainActivity.class);
      loginCallback.fragment.activity.startActivity(intent);
      loginCallback.fragment.activity.finish();

      // Runs after finish(), while this callback still holds the activity.
      JPushInterface.resumePush(loginCallback.fragment.activity);
      ConfigApi.getInstance().loadConfig(loginCallback.fragment.getActivity());
    } else {
      ApiUtils.showDataMessage(obj);
      UserUtils.logout(loginCallback.fragment.getActivity());
    }
  }
}
