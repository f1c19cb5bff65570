/*
 * Callbacks that PullRefreshListView uses to move, show and trigger its refresh header.
 */
package com.dratavia.widgets;

import android.view.View;

public interface RefreshHandler {
	void onRefresh();
	void onHeaderMoved(int i);
	View getHeaderView();
}
