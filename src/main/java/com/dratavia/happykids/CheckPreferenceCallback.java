package com.dratavia.happykids;

import android.content.SharedPreferences;

import com.dratavia.happykids.ptapi.StatusCallback;

/**
 * Sets the "check" preference once the server reports success.
 */
class CheckPreferenceCallback extends StatusCallback {
    final MainActivity activity;
    final SharedPreferences preferences;

    CheckPreferenceCallback(final MainActivity activity, final SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
        super();
    }

    @Override
    public void onResult(boolean fromCache, boolean success, Integer result) {
        // On failure the flag is left unchanged. The result value is not used.
        if (success) {
            this.preferences.edit().putBoolean("check", true).commit();
        }
    }
}
