/*
 * Manages the signed-in user's session data through PrefsHelper. saveLoginInfo copies fields from
 * a login response's "data" object into preferences and registers the uid as the JPush alias. The
 * getters read those keys back, returning the empty string when absent. logout clears push
 * registration and preferences, then returns to LoginGuideActivity.
 */
package com.dratavia.happykids.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.ToastUtils;

public class UserUtils {

    public static String getUid() {
        return PrefsHelper.getString2("uid", "");
    }

    public static void logout(Activity activity) {
        // Does nothing for a null activity or when no user is logged in.
        if (activity != null&&HappyKidsApp.isLoggedIn()) {
            // Clears the JPush alias and stops push before the stored uid is wiped.
            JPushInterface.setAlias(activity, null, null);
            JPushInterface.stopPush(activity);
            PrefsHelper.removeKey(activity, "uid");
            PrefsHelper.removeKey(activity, "token");
            PrefsHelper.removeKey(activity, "nickname");
            PrefsHelper.removeKey(activity, "role");
            PrefsHelper.removeKey(activity, "rolenote");
            PrefsHelper.removeKey(activity, "token");
            PrefsHelper.removeKey(activity, "portrait");
            // clearAll empties the whole default file and prefsDb, including keys not removed one
            // by one above.
            PrefsHelper.clearAll(activity);
            Intent intent = new Intent(activity, LoginGuideActivity.class);
            // Finishes the current activity, then starts the login guide with CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.finish();
            activity.startActivity(intent);
            ToastUtils.showToast(R.string.login_login_again);
        }

    }

    public static void saveLoginInfo(Context context,JSONObject result) {
        Logger.debug("UserUtils","onLoggedin");
        // Expects "data" to hold uid, nickname, role, rolenote, token, note, the baby fields,
        // parent_role and a portrait object with url.
        JPushInterface.setAlias(context,result.getJSONObject("data").getString("uid"),null);
        PrefsHelper.putString3(context, "uid", result.getJSONObject("data").getString("uid"));
        PrefsHelper.putString3(context, "nickname", result.getJSONObject("data").getString("nickname"));
        PrefsHelper.putString3(context, "role", result.getJSONObject("data").getString("role"));
        PrefsHelper.putString3(context, "rolenote", result.getJSONObject("data").getString("rolenote"));
        PrefsHelper.putString3(context, "token", result.getJSONObject("data").getString("token"));
        PrefsHelper.putString3(context, "note", result.getJSONObject("data").getString("note"));

        // The child fields go through the app context rather than the passed context, but land in
        // the same store.
        PrefsHelper.putString2("kid_nickname", result.getJSONObject("data").getString("baby_nickname"));
        PrefsHelper.putString2("kid_sex", result.getJSONObject("data").getString("baby_sex"));
        Logger.debug("UserUtils" , "  child data : " + result.getJSONObject("data").getString("baby_age"));
        if(!TextUtils.isEmpty(result.getJSONObject("data").getString("baby_age")))
            PrefsHelper.putString2("kid_birthday", "" + result.getJSONObject("data").getLong("baby_age") * 1000);
        PrefsHelper.putString2("kid_parent", result.getJSONObject("data").getString("parent_role"));
        String url = result.getJSONObject("data").getJSONObject("portrait").getString("url");
        // The portrait is saved only when its URL is non-empty.
        if (!TextUtils.isEmpty(url)) {
            PrefsHelper.putString3(context, "portrait", url);
        }
    }

    public static String getKidNickname() {
        return PrefsHelper.getString4("kid_nickname");
    }

    public static String getNickname() {
        return PrefsHelper.getString4("nickname");
    }
    public static String getNote() {
        return PrefsHelper.getString4("note");
    }
    public static String getRoleNote() {
        return PrefsHelper.getString4("rolenote");
    }
    public static String getPortrait() {
        return PrefsHelper.getString4("portrait");
    }

    public static String getRole() {
        return PrefsHelper.getString4("role");
    }

    public static String getToken() {
        return PrefsHelper.getString2("token", "");
    }

    public static String getKidSex() {
        return PrefsHelper.getString4("kid_sex");
    }

    public static String getKidAge() {
        String result = "";
        try {
            // For a missing key getString4 returns "", which makes parseLong throw. The catch
            // block then formats 0L instead.
            long birthday = Long.parseLong(PrefsHelper.getString4("kid_birthday"));
            result = DateUtils.formatAge(birthday);
        } catch (Exception e) {
            result = DateUtils.formatAge(0L);
        }

        return result;
    }


}
