/*
 * Opens the author's personal discovery page when the author area is clicked, recording a stats
 * action first and passing the loaded user's uid under "person".
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.stats.StatsRecorder;

/**
 * 
 * 文章作者点击监听器 
 *
 */
class AuthorClickListener implements View.OnClickListener {
	
	final ArticleDetailFragment fragment;
	
	AuthorClickListener(ArticleDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StatsRecorder.recordAction(1111);
		Bundle bundle = new Bundle();
		// fragment.user is filled by ArticleDetailCallback; a click while it is still null throws
		// here.
		bundle.putString("person", fragment.user.getUid());
		FragmentContainerActivity.startFragment(
				fragment.getActivity(),
				PersonalDiscoveryFragment.class.getName(),
				bundle);
	}
	
}
