/*
 * Shows InviteSearchFragment as the whole content. When recreated with saved state it adds
 * nothing, because the fragment manager restores the fragment that is already there.
 */
package com.dratavia.happykids;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dratavia.app.BaseActivity;

public class SearchActivity extends BaseActivity {
	public static final String ACTION_SEARCH = "com.dratavia.action.SEARCH";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		Fragment f = Fragment.instantiate(this,
				InviteSearchFragment.class.getName());
		fm.beginTransaction().replace(android.R.id.content, f).commit();
	}
}
