/*
 * Keeps the signed-in user's session and child profile in preferences, clears them, and reads
 * single fields back. saveLoginInfo copies fields from a login response's "data" object and sets
 * the push alias to the uid. logout clears the same keys, resets the alias, stops push and returns
 * to MainActivity. The getters read single keys, and getKidBirthday formats the stored
 * milliseconds as a date.
 */
package com.dratavia.happykids.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTToast;

public class UserHelper {

	public static void logout(Activity activity) {
		
		// Does nothing when no activity is given or the app reports no logged-in user.
		if (activity != null && HappyKidsApp.isLoggedIn()) {
			// -------- 极光推送注销相关操作
			JPushInterface.setAlias(activity, null, null);
			JPushInterface.stopPush(activity);
			
			PreferenceUtil.remove(activity, "uid");
			PreferenceUtil.remove(activity, "token");
			PreferenceUtil.remove(activity, "nickname");
			PreferenceUtil.remove(activity, "role");
			PreferenceUtil.remove(activity, "rolenote");
			PreferenceUtil.remove(activity, "note");
			PreferenceUtil.remove(activity, "portrait");
			PreferenceUtil.remove(activity, "kid_nickname");
			PreferenceUtil.remove(activity, "kid_sex");
			PreferenceUtil.remove(activity, "kid_birthday");
			PreferenceUtil.remove(activity, "kid_parent");
			
			// The removals above are followed by a single commit call.
			PreferenceUtil.commit(activity);
			
			Intent i = new Intent(activity, MainActivity.class);
			// CLEAR_TOP makes an existing MainActivity come forward with the activities above it
			// removed. The current activity is finished before the start call.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.finish();
			activity.startActivity(i);
			
			PTToast.show(R.string.login_login_again);
		}
	}

	public static void saveLoginInfo(Context context, JSONObject ret) {
		Logger.log("UserUtils", "onLoggedin");
		
		// The push alias is set to the uid here; logout resets it to null.
		JPushInterface.setAlias(context, ret.getJSONObject("data").getString("uid"), null);
		
		PreferenceUtil.put(context, "uid", ret.getJSONObject("data").getString("uid"));
		PreferenceUtil.put(context, "nickname", ret.getJSONObject("data").getString("nickname"));
		PreferenceUtil.put(context, "role", ret.getJSONObject("data").getString("role"));
		PreferenceUtil.put(context, "rolenote", ret.getJSONObject("data").getString("rolenote"));
		PreferenceUtil.put(context, "token", ret.getJSONObject("data").getString("token"));
		PreferenceUtil.put(context, "note", ret.getJSONObject("data").getString("note"));
		
		// These kid fields use the put overload without a context, unlike the account fields
		// above.
		PreferenceUtil.put("kid_nickname", ret.getJSONObject("data").getString("baby_nickname"));
		PreferenceUtil.put("kid_sex", ret.getJSONObject("data").getString("baby_sex"));
		
		Logger.log("UserUtils", "  child data : " + ret.getJSONObject("data").getString("baby_age"));
		
		// baby_age is scaled by 1000 and stored as a string, so 1500000000 becomes
		// "1500000000000". An empty value skips the write and keeps any earlier birthday.
		if (!TextUtils.isEmpty(ret.getJSONObject("data").getString("baby_age")))
			PreferenceUtil.put("kid_birthday", 1000 * ret.getJSONObject("data").getLong("baby_age") + "");
		
		PreferenceUtil.put("kid_parent", ret.getJSONObject("data").getString("parent_role"));
		
		String portrait = ret.getJSONObject("data").getJSONObject("portrait").getString("url");
		
		// An empty portrait url is not written, so a previously saved portrait stays in place.
		if (!TextUtils.isEmpty(portrait)){
			PreferenceUtil.put(context, "portrait", portrait);
		}
	}
	
	public static String getKidSex() {
		return PreferenceUtil.get("kid_sex");
	}

	public static String getUid() {
		return PreferenceUtil.get("uid");
	}

	public static String getKidBirthday() {

		String timeStamp = null;

		// A missing or non-numeric value makes parseLong throw, and the fallback then formats 0L
		// instead.
		try {
			timeStamp = DateFormatter.format(Long.parseLong(PreferenceUtil.get("kid_birthday")));
		} catch (Exception e) {
			timeStamp = DateFormatter.format(0L);
		}

		return timeStamp;

	}
	
	public static String getKidNickname() {
		return PreferenceUtil.get("kid_nickname");
	}

	public static String getNickname() {
		return PreferenceUtil.get("nickname");
	}
	
	public static String getNote() {
		return PreferenceUtil.get("note");
	}

	public static String getRoleNote() {
		return PreferenceUtil.get("rolenote");
	}

	public static String getPortrait() {
		return PreferenceUtil.get("portrait");
	}

	public static String getRole() {
		return PreferenceUtil.get("role");
	}

	public static String getToken() {
		return PreferenceUtil.get("token");
	}
	
}
