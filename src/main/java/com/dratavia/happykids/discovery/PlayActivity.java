/*
 * Activity that hosts a DiscoveryFragment as its full content. It stores the requested play type
 * from the intent and opens the discovery_settings preferences into static fields.
 */
package com.dratavia.happykids.discovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dratavia.app.BaseActivity;

public class PlayActivity extends BaseActivity {
    final String TAG = PlayActivity.class.getSimpleName();

    DiscoveryFragment mFrag;
    /**
     * Static, so the value is shared across instances; -1 means the intent carried no "play_type".
     */
    static int play_type;

    static SharedPreferences mSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        play_type = getIntent().getIntExtra("play_type", -1);

        mSp = getSharedPreferences("discovery_settings",Context.MODE_PRIVATE);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it; mFrag then stays null.
        if (savedInstanceState != null) {
            return;
        }
        mFrag = (DiscoveryFragment) android.support.v4.app.Fragment.instantiate(this, DiscoveryFragment.class.getName());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFrag).commit();

    }
}
