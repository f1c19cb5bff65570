/*
 * Marks the "check" preference as true after a people request succeeds. A failed request leaves
 * the preference unchanged.
 */
package com.dratavia.happykids;

import android.content.SharedPreferences;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.PeopleListener;

class CheckPreferenceCallback implements PeopleListener {
    final MainActivity activity;
    final SharedPreferences preferences;

    CheckPreferenceCallback(final MainActivity activity, final SharedPreferences preferences) {
        super();
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onPeopleLoaded(boolean success, Person[] result) {
        if (success) {
            // commit writes synchronously, so the flag is stored before this callback returns.
            this.preferences.edit().putBoolean("check", true).commit();
        }
    }
}
