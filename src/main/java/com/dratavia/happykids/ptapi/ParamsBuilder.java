/*
 * Collects the form parameters for one request. It starts from the stored uid and token, using
 * empty strings when none are stored, plus the account API version.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;

import com.dratavia.happykids.utils.PreferenceHelper;

import java.util.HashMap;

public class ParamsBuilder {

    private HashMap<String, String> mParameters = new HashMap<String, String>();

    public static ParamsBuilder start(Context context) {
        return new ParamsBuilder(context);
    }

    ParamsBuilder(Context context) {
        // common parameters sent with every request
        mParameters.put("uid",
                PreferenceHelper.readString(context, "uid", ""));
        mParameters.put("token",
                PreferenceHelper.readString(context, "token", ""));
        mParameters.put("version",
                com.dratavia.account.AccountApi.VERSION);
    }

    public ParamsBuilder put(String key, String value) {
        // A null value is skipped and never overwrites a key. A non-null value replaces an
        // existing one, including the common keys.
        if (value != null) {
            mParameters.put(key, value);
        }
        return this;
    }

    /**
     * mock data: clears all parameters when mock is true
     * @param mock
     * @return
     */
    public ParamsBuilder mock(boolean mock){
        if (mock){
            // This also drops uid, token and version.
            mParameters.clear();
        }
        return this;
    }
    public HashMap<String, String> build(){
        // The live map is returned, not a copy, so later put calls on this builder still change
        // it.
        return mParameters;
    }
}
