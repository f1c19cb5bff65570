/*
 * Pull-to-refresh handler for DaWordFragment that needs the fragment's listView, set in
 * onViewCreated, before the first pull.
 */
package com.dratavia.happykids.home;

/**
 * 
 * 文章刷新句柄
 * 
 */
class DaWordRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
	
	final DaWordFragment fragment;
	
	DaWordRefreshHandler(DaWordFragment fragment) {
		this.fragment = fragment;
	}

	// 下拉刷新开始时重新加载第一页
	@Override
	public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
		fragment.listView.loadPage(0);
	}
	
}
