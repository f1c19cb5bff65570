/*
 * Fragment listing the user's trials; it owns the tries list that MyTryAdapter reads and
 * TryListCallback fills. Each resume reloads from offset 0, and pause cancels requests tagged with
 * this fragment. The loading view's retry also restarts at offset 0.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.MyTry;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.List;

public class KidsTryFragment extends BaseFragment {
	MyTryAdapter adapter;
	LoadingView loadingView = null;
	PTListView listView = null;
	private int pageIndex = 0;
	/**
	 * TryListCallback clears this list or merges into it, the adapter reads it, and onLoadMore
	 * uses its size as the next offset.
	 */
	List<MyTry> tries = new ArrayList();

	void loadTries(int paramInt) {
		// Tagging the API with this fragment lets onPause cancel the same requests later.
		TrialApi.getInstance().setTag(this);
		TrialApi.getInstance().getMyTries(paramInt,
				new TryListCallback(this, paramInt));
	}

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_layout_kids_try;
	}

	@Override
	public void onPause() {
		super.onPause();
		TrialApi.getInstance().cancelRequests(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadTries(0);
	}

	@Override
	public void onViewCreated(View paramView) {
		this.listView = ptListView(R.id.list_try_play);
		this.loadingView = ((LoadingView) paramView
				.findViewById(R.id.loading));
		// The loading view stays in state 1 until TryListCallback sets another state.
		this.loadingView.setLoadingState(1);
		this.loadingView.setRetryLoadListener(new TryRetryListener(this));
		this.adapter = new MyTryAdapter(this, this.listView);
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}
}
