/*
 * Keeps app settings in the private SharedPreferences file "happyKids" and mirrors int, string and
 * boolean writes into HappyKidsApp.prefsDb. String and int reads fall back to prefsDb when
 * SharedPreferences returns the default, so a key held in either store is found. Boolean reads and
 * the separate "url_domain" file use SharedPreferences only. Methods without a Context parameter
 * use HappyKidsApp.getContext().
 */
package com.dratavia.happykids.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavia.happykids.HappyKidsApp;

public class PrefsHelper {

    private static String SP_NAME = "happyKids";

    public static String getString4(String key) {
        Context context = HappyKidsApp.getContext();
        // Uses an empty-string default, so a missing key yields "" unless prefsDb holds a value.
        return PrefsHelper.getString3(context, key, "");
    }

    public static void clearAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Both stores are cleared. Otherwise the prefsDb fallback in getString3 and getInt2 would
        // bring the values back.
        sp.edit().clear().apply();
        HappyKidsApp.prefsDb.clear();
    }

    public static void removeKey(Context context, String key) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
        HappyKidsApp.prefsDb.remove(key);
    }

    public static void putInt2(Context context, String key, int value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        // prefsDb holds the int as decimal text, which getInt2 parses back.
        HappyKidsApp.prefsDb.put(key, "" + value);
    }

    public static void putString3(Context context, String key, String value) {
        if (value == null) {
            // A null value is stored as the empty string in both stores.
            value = "";
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        HappyKidsApp.prefsDb.put(key, value);
    }


    public static void putBoolean3(Context context, String fileName, String key, boolean value) {
        if (fileName == null) {
            // A null fileName selects the default file. The prefsDb mirror is keyed by key alone,
            // so the same key in different files shares one mirror entry.
            fileName = SP_NAME;
        }
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        HappyKidsApp.prefsDb.put(key, Boolean.valueOf(value));
    }

    public static boolean getBoolean3(Context context, String key, boolean defValue) {
        // Passing null makes getBoolean2 read the default file. Boolean reads have no prefsDb
        // fallback.
        return getBoolean2(context, null, key, defValue);
    }

    public static int getInt2(Context context, String key, int defValue) {
        int result = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
        // A stored value equal to defValue looks the same as a missing key, so prefsDb is
        // consulted. For example, with defValue 0, no key in the prefs, and "5" in prefsDb, the
        // result is 5. Non-numeric mirrored text makes parseInt throw NumberFormatException.
        if (defValue == result) {
            result = Integer.parseInt(HappyKidsApp.prefsDb.getAsString(key) != null ? HappyKidsApp.prefsDb.getAsString(key) : "" + defValue);
        }
        return result;
    }

    public static String getDomain(Context context, String key) {
        String SP_DOMAIN = "url_domain";
        // The domain file is separate and never mirrored to prefsDb.
        return context.getSharedPreferences(SP_DOMAIN, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getString3(Context context, String key, String defValue) {
        String result = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
        // equals is called on defValue, so it must be non-null. A null from prefsDb falls back to
        // defValue.
        if (defValue.equals(result)) {
            result = HappyKidsApp.prefsDb.getAsString(key);
        }
        return result != null ? result : defValue;
    }


    public static void putString2(String key, String value) {
        Context context = HappyKidsApp.getContext();
        PrefsHelper.putString3(context, key, value);
    }

    public static String getString2(String key, String defValue) {
        Context context = HappyKidsApp.getContext();
        return PrefsHelper.getString3(context, key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        Context context = HappyKidsApp.getContext();
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        HappyKidsApp.prefsDb.put(key, Boolean.valueOf(value));
    }

    public static boolean getBoolean2(Context context, String fileName, String key, boolean defValue) {
        if (fileName == null) {
            fileName = SP_NAME;
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putDomain(Context context, String key, String value) {
        String SP_DOMAIN = "url_domain";
        context.getSharedPreferences(SP_DOMAIN, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

}
