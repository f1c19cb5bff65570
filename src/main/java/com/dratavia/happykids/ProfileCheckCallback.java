/*
 * Checks the user's profile after the profile request returns an OK status. It sends the user to
 * nickname entry if the nickname is empty, or else to child info setup if the child nickname is
 * empty. Outside debug builds it reports the "care" count to Umeng analytics. An invalid-session
 * status logs the user out.
 */
package com.dratavia.happykids;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.login.LoginActivity;
import com.dratavia.happykids.me.KidsInfoFragment;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.widgets.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ProfileCheckCallback implements JsonResponseListener {
    final MainActivity activity;

    ProfileCheckCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonResult(boolean fromCache, int status, JSONObject data) {
        if (status == HttpHelper.STATUS_CODE_OK) {
            if (TextUtils.isEmpty(UserUtils.getNickname())) {
                Logger.debug(MainActivity.TAG, "nickname isEmptry");
                Intent nicknameIntent = new Intent(this.activity.getContext(), LoginActivity.class);
                // Opens LoginActivity with "mode" set to 5.
                nicknameIntent.putExtra("mode", 5);
                this.activity.startActivity(nicknameIntent);
            } else if (TextUtils.isEmpty(UserUtils.getKidNickname())) {
                Logger.debug(MainActivity.TAG, "kids isEmptry");
                // Records that the child check has been shown before the screen is started.
                PrefsHelper.putBoolean2("kid_checked", true);
                Intent kidsCien = new Intent(this.activity.getContext(), KidsInfoFragment.class);
                kidsCien.putExtra(KidsInfoFragment.FIRST_CHECK, true);
                this.activity.startActivity(kidsCien);
            }
            if (!AppConfig.debug) {
                try {
                    // The event value comes from data.data.care. For example, uid 42 with nickname
                    // "Amy" and care "7" sends the label "42-Amy" with the value 7.
                    int count = Integer.parseInt(data.getJSONObject("data").getString("care"));
                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("user", UserUtils.getUid() + "-" + UserUtils.getNickname());

                    MobclickAgent.onEventValue(this.activity.getContext(), "ev_focus", eventMap, count);
                } catch (Exception e) {
                }
            }
        } else if (ApiUtils.isSessionInvalid(status)) {
            // Only session-invalid statuses log out. Other errors are ignored here.
            UserUtils.logout(this.activity.getContext());
        }
    }
}
