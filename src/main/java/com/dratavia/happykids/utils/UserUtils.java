/*
 * Keeps the signed-in user's profile in preferences and reads it back through PreferenceHelper.
 * onLoggedin takes the login response's "data" object, registers the uid as the JPush alias and
 * writes each profile field under its key. The getters read those same keys, so they return what
 * the most recent onLoggedin stored. logout unbinds push, wipes the stored preferences and sends
 * the user back to LoginGuideActivity.
 */
package com.dratavia.happykids.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.widgets.PTLog;
import com.dratavia.widgets.PTToast;

public class UserUtils {
    private static final String TAG = "UserUtils";


    public static boolean isV(Context context) {
        String role = PreferenceHelper.readString(context, "role", "");
        // A missing role reads as "" and counts as false; only the exact value "2" returns true.
        return "2".equals(role);
    }


    public static String getUid() {
        return PreferenceHelper.readString("uid");
    }

    public static String getKidsName() {
        return PreferenceHelper.readString("kid_nickname");
    }

    public static String getNickName() {
        return PreferenceHelper.readString("nickname");
    }


    public static String getUserNote() {
        return PreferenceHelper.readString("note");
    }


    public static String getRoleNote() {
        return PreferenceHelper.readString("rolenote");
    }


    public static String getPortrait() {
        return PreferenceHelper.readString("portrait");
    }


    public static String getRole() {
        return PreferenceHelper.readString("role");
    }


    public static String getToken() {
        return PreferenceHelper.readString("token");
    }


    public static String getKidsSex() {
        return PreferenceHelper.readString("kid_sex");
    }

    public static String getKidsBirthday() {
        String kid_birthday;
        try {
            // kid_birthday is stored as a millisecond string; if it is missing or not a number the
            // parse throws and the age is computed from 0L instead.
            long birthday = Long.parseLong(PreferenceHelper.readString("kid_birthday"));
            kid_birthday = TimeUtils.calcAge(birthday);
        } catch (Exception e) {
            kid_birthday = TimeUtils.calcAge(0L);
        }
        return kid_birthday;
    }


    public static void logout(Activity context) {
        // Does nothing without an Activity or when no user is logged in, so calling it twice is
        // harmless.
        if (context == null || !HappyKidsApp.isLoggedIn()) {
            return;
        }
        // Push is unbound before the stored uid is removed, so notifications for this account stop
        // reaching the device.
        JPushInterface.setAlias(context, null, null);
        JPushInterface.stopPush(context);
        PreferenceHelper.removePreference(context, "uid");
        PreferenceHelper.removePreference(context, "token");
        PreferenceHelper.removePreference(context, "nickname");
        PreferenceHelper.removePreference(context, "role");
        PreferenceHelper.removePreference(context, "rolenote");
        PreferenceHelper.removePreference(context, "token");
        PreferenceHelper.removePreference(context, "portrait");
        // After the individual keys are removed, clearPreference wipes the rest of the
        // preferences.
        PreferenceHelper.clearPreference(context);

        Intent intent = new Intent(context, LoginGuideActivity.class);
        // The activity is finished before the login guide starts, and CLEAR_TOP removes activities
        // above it if it is already in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.finish();
        context.startActivity(intent);
        PTToast.show(R.string.login_login_again);

    }

    @SuppressWarnings("ConstantConditions")
    public static void onLoggedin(Context context, JSONObject jsonObject) {
        PTLog.d(TAG, "onLoggedin");
        // Each field is read from the response's "data" object; if that object or "portrait" is
        // absent the chained calls throw.
        JPushInterface.setAlias(context, jsonObject.getJSONObject("data").getString("uid"), null);
        PreferenceHelper.writeString(context, "uid", jsonObject.getJSONObject("data").getString("uid"));
        PreferenceHelper.writeString(context, "nickname", jsonObject.getJSONObject("data").getString("nickname"));
        PreferenceHelper.writeString(context, "role", jsonObject.getJSONObject("data").getString("role"));
        PreferenceHelper.writeString(context, "rolenote", jsonObject.getJSONObject("data").getString("rolenote"));
        PreferenceHelper.writeString(context, "token", jsonObject.getJSONObject("data").getString("token"));
        PreferenceHelper.writeString(context, "note", jsonObject.getJSONObject("data").getString("note"));
        PreferenceHelper.writeString("kid_nickname", jsonObject.getJSONObject("data").getString("baby_nickname"));
        PreferenceHelper.writeString("kid_sex", jsonObject.getJSONObject("data").getString("baby_sex"));
        PTLog.d(TAG, "  child data : " + jsonObject.getJSONObject("data").getString("baby_age"));
        if (!TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("baby_age")))
            PreferenceHelper.writeString("kid_birthday", "" + jsonObject.getJSONObject("data").getLong("baby_age") * 1000L);
        PreferenceHelper.writeString("kid_parent", jsonObject.getJSONObject("data").getString("parent_role"));
        String portraitUrl = jsonObject.getJSONObject("data").getJSONObject("portrait").getString("url");
        // An empty portrait url writes nothing, leaving any existing portrait value as it is.
        if (!TextUtils.isEmpty(portraitUrl))
            PreferenceHelper.writeString(context, "portrait", portraitUrl);

    }


}
