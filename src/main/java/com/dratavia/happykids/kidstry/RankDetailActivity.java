/*
 * Shows a ranked product list for the banner identified by the "bannerid" extra. onCreate sets up
 * the list, its adapter and the loading view, then calls loadRankDetail. That method tags the
 * shared TrialApi with this activity before requesting, so the cancelRequests call in onPause can
 * match the request.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.RankDetailBanner;
import com.dratavia.happykids.pojo.RankDetailProduct;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class RankDetailActivity extends BaseActivity {
	String bannerindex;
	RankDetailAdapter mMyRankDetailAdapter;
	/**
	 * Sized from the display width in onCreate: the header is full width by half the width, the
	 * content square. On a 1080-pixel-wide screen that gives 1080×540 and 1080×1080.
	 */
	LinearLayout.LayoutParams headerParams;
	LinearLayout.LayoutParams contentParams;
	LoadingView mLoadingView = null;
	private NavigationBar mBar;
	/***
	 * 试玩单排行列表
	 */
	private PTListView list_try_play = null;
	private String banner_id;
	ArrayList<RankDetailProduct> mRankDetailProductList = new ArrayList<RankDetailProduct>();
	RankDetailBanner banner = new RankDetailBanner();
	private LinearLayout rankdetail_info;

	final void loadRankDetail() {
		// The tag must be set before the request so that cancelRequests(this) in onPause can find
		// it. The request is issued from onCreate and from nowhere else in this class.
		TrialApi.getInstance().setTag(this);
		TrialApi.getInstance().getRankDetail(banner_id, new RankDetailCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_rank_detail);
		Intent intent = getIntent();
		headerParams = new LinearLayout.LayoutParams(
				getWindowManager().getDefaultDisplay().getWidth(),
				(getWindowManager().getDefaultDisplay().getWidth()) / 2);

		contentParams = new LinearLayout.LayoutParams(getWindowManager()
				.getDefaultDisplay().getWidth(), getWindowManager()
				.getDefaultDisplay().getWidth());
		banner_id = intent.getStringExtra("bannerid");
		bannerindex = intent.getStringExtra("bannerindex");
		mBar = (NavigationBar) findViewById(R.id.navigation_bar);
		mBar.setActionListener(new RankDetailActionListener(this));
		list_try_play = (PTListView) findViewById(R.id.rankdetail_lv);
		mLoadingView = (LoadingView) findViewById(R.id.loading);
		mLoadingView.setLoadingState(1);
		mLoadingView.setRetryLoadListener(new RankDetailRetryListener(this));
		mMyRankDetailAdapter = new RankDetailAdapter(this, list_try_play);
		// 设置适配器
		list_try_play.setAdapter(mMyRankDetailAdapter);
		// The adapter's load state is reset before the first request is issued.
		mMyRankDetailAdapter.resetLoadState();
		loadRankDetail();
	}

	@Override
	public void onPause() {
		super.onPause();
		TrialApi.getInstance().cancelRequests(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
