/*
 * Reads and writes key-value settings in SharedPreferences. Most writes are mirrored into
 * HappyKidsApp.cacheUtil, which the string, int and long readers consult when preferences return
 * the default. Most methods use the happyKids preference file. The boolean overloads that take a
 * name can target another file, but their cache entry is keyed by key alone. Writes use apply, so
 * they reach disk asynchronously while the in-memory preferences see them at once. The boolean
 * readers never consult the cache, and writeCache skips it.
 */
package com.dratavia.happykids.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavia.happykids.HappyKidsApp;

public class PreferenceHelper {

  public static final String SHARED_PREFERENCE_NAME = "happyKids";

  public static final String SHARED_PREFERENCE_CACHE = "caches";
  public static final String SHARED_PREFERENCE_MASK_NAME = "happyKids_mask";

  public static final String KEY_FRIEND_FIRST_VISIT = "friend_first_visit";
  // 试玩页面Key
  public static final String KEY_PRODUCT_FIRST_VISIT = "product_first_visit";
  // 用户注册信息
  public static final String KEY_USERNAME = "username";
  public static final String KEY_TIPS = "tips";
  public static final String KEY_NICKNAME = "nickname";
  public static final String KEY_ROLE = "role";
  public static final String KEY_ROLENOTE = "rolenote";
  public static final String KEY_UID = "uid";
  // 用户头像
  public static final String KEY_PORTRAIT = "portrait";
  // 标签
  public static final String KEY_NOTE = "note";

  // 宝宝基本信息
  public static final String KEY_KID_NICKNAME = "kid_nickname";
  public static final String KEY_KID_SEX = "kid_sex";
  public static final String KEY_KID_BIRTHDAY = "kid_birthday";
  public static final String KEY_KID_PARENT = "kid_parent";
  public static final String KEY_KID_CHECKED = "kid_checked";

  public static final String KEY_TOKEN = "token";
  public static final String KEY_REFRESH_TOKEN = "refresh_token";

  public static void writeString(Context context, String key, String value) {
    // Null is normalized to an empty string before it reaches either store.
    if (value == null) {
      value = "";
    }
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    sp.edit().putString(key, value).apply();
    // The same value is copied into cacheUtil under the same key. readString falls back to this
    // copy when preferences yield the default.
    HappyKidsApp.cacheUtil.put(key, value);
  }

  public static void writeString(String key, String value) {
    writeString(HappyKidsApp.getInstance(), key, value);
  }

  public static String readString(String key) {
    return readString(HappyKidsApp.getInstance(), key, "");
  }

  public static String readString(String key, String defValue) {
    return readString(HappyKidsApp.getInstance(), key, defValue);
  }

  public static String readString(Context context, String key, String defValue) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    String value = sp.getString(key, defValue);
    // Preferences return exactly defValue either when the key is unset or when the stored value
    // equals it. In both cases the result is what cacheUtil holds for key, which can differ from
    // defValue. For example, readString("nickname") with nothing saved in preferences returns the
    // cached nickname rather than "". defValue must not be null, because equals is called on it.
    if (defValue.equals(value))
      value = HappyKidsApp.cacheUtil.getAsString(key);
    return value;
  }

  public static void writeCache(Context context, String key, String value) {
    if (value == null) {
      value = "";
    }
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    // Unlike writeString, this writes to preferences only and leaves any cacheUtil entry for key
    // unchanged. A later readString can still return an older cached value when preferences hold
    // the default.
    sp.edit().putString(key, value).apply();
  }

  public static void removePreference(Context context, String key) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    sp.edit().remove(key).apply();
    // Also calls cacheUtil.remove for the same key, keeping the cache fallback in step with
    // preferences.
    HappyKidsApp.cacheUtil.remove(key);
  }

  public static void writeInt(Context context, String key, int value) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    sp.edit().putInt(key, value).apply();
    // The cache keeps the int as its decimal string, so 42 is stored as "42", which readInt parses
    // back.
    HappyKidsApp.cacheUtil.put(key, "" + value);
  }

  public static int readInt(Context context, String key, int defValue) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    int value = sp.getInt(key, defValue);
    // When preferences yield defValue, the result comes from the cache. With no cache entry the
    // result is defValue. A
    // non-numeric cache entry throws NumberFormatException.
    if (defValue == value)
      value = Integer
              .parseInt(HappyKidsApp.cacheUtil.getAsString(key) != null ? HappyKidsApp.cacheUtil.getAsString(key) : ""
                      + defValue);
    return value;
  }

  public static void writeLong(Context context, String key, long value) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    sp.edit().putLong(key, value).apply();
    // The cache keeps the long as a decimal string for readLong to parse back.
    HappyKidsApp.cacheUtil.put(key, "" + value);
  }

  public static long readLong(Context context, String key, long defValue) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    long value = sp.getLong(key, defValue);
    // Same fallback as readInt. A missing cache entry yields defValue.
    if (defValue == value)
      value = Long.parseLong(HappyKidsApp.cacheUtil.getAsString(key) != null ? HappyKidsApp.cacheUtil.getAsString(key)
              : "" + defValue);
    return value;
  }

  public static void writeBoolean(Context context, String key, boolean value) {
    writeBoolean(context, null, key, value);
  }

  public static void writeBoolean(Context context, String name, String key, boolean value) {
    // A null name selects the default happyKids file, and any other name picks a separate
    // preference file. The cache entry is still keyed by key alone, so equal keys in different
    // files share one cache slot.
    SharedPreferences sp = context.getSharedPreferences(name == null ? SHARED_PREFERENCE_NAME : name,
            Context.MODE_PRIVATE);
    sp.edit().putBoolean(key, value).apply();
    // Unlike the string, int and long writers, this puts a boolean into cacheUtil. None of the
    // boolean readers here read it back.
    HappyKidsApp.cacheUtil.put(key, value);
  }

  public static void writeBoolean(String key, boolean value) {
    SharedPreferences sp = HappyKidsApp.getInstance().getSharedPreferences(
            SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    sp.edit().putBoolean(key, value).apply();
    HappyKidsApp.cacheUtil.put(key, value);
  }

  public static boolean readBoolean(Context context, String key,
                                    boolean defValue) {
    return readBoolean(context, null, key, defValue);
  }

  public static boolean readBoolean(Context context, String name, String key,
                                    boolean defValue) {
    // Reads preferences only, so after the file is cleared this returns defValue whatever the
    // cache holds.
    SharedPreferences sp = context.getSharedPreferences(
            name == null ? SHARED_PREFERENCE_NAME : name, Context.MODE_PRIVATE);
    return sp.getBoolean(key, defValue);
  }

  public static boolean readBoolean(String key, boolean defValue) {
    SharedPreferences sp = HappyKidsApp.getInstance().getSharedPreferences(
            SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    return sp.getBoolean(key, defValue);
  }

  public static void clearPreference(Context context) {
    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    // Clears every key in the happyKids file and then the whole cacheUtil. Files chosen through
    // the named boolean overloads are left untouched.
    sp.edit().clear().apply();
    HappyKidsApp.cacheUtil.clear();
  }
}
