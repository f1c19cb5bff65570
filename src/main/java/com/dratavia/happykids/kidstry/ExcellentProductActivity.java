/*
 * Shows ExcellentProductFragment as the entire screen content.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.discovery.PlayActivity;

public class ExcellentProductActivity extends BaseActivity {
    final String TAG = PlayActivity.class.getSimpleName();
    ExcellentProductFragment mFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When state is restored, the fragment manager brings the fragment back by itself, so
        // adding it again would stack a duplicate; mFrag stays null in that case.
        if (savedInstanceState != null) {
            return;
        }

        mFrag = (ExcellentProductFragment) android.support.v4.app.Fragment.instantiate(this, ExcellentProductFragment.class.getName());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFrag).commit();
    }
}
