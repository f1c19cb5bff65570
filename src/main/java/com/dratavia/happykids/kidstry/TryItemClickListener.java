/*
 * Click handler for a trial row that reads the MyTry from the view's tag. It opens the trial
 * detail activity with the trial id, turned into a string, under "trial_id".
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.pojo.MyTry;

class TryItemClickListener implements View.OnClickListener {
	final MyTryAdapter adapter;

	TryItemClickListener(MyTryAdapter paramMyTryAdapter) {
		this.adapter = paramMyTryAdapter;
	}

	@Override
	public void onClick(View paramView) {
		MyTry localMyTry = (MyTry) paramView.getTag();
		Bundle localBundle = new Bundle();
		localBundle.putString("trial_id",
				String.valueOf(localMyTry.getTrial_id()));
		ActivityLauncher.startActivity(this.adapter.outer.getActivity(), KidsTryDetailActivity.class,
				localBundle);
	}
}
