package com.dratavia.happykids.home;

/**
 * 
 * 文章刷新句柄
 * 
 */
class DaWordRefreshHandler extends c.a.a.a.a.a_2 {
	
	final DaWordFragment fragment;
	
	/**
	 * The fragment's listView must be set by onViewCreated before a refresh can start.
	 */
	DaWordRefreshHandler(DaWordFragment fragment) {
		this.fragment = fragment;
	}

	// 下拉刷新开始时重新加载第一页
	@Override
	public void a(c.a.a.a.a.b_2 frame) {
		fragment.listView.loadPage(0);
	}
	
}
