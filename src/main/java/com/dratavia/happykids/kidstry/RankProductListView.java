/*
 * Pull-to-refresh list showing one ranking, given by a rank type string. It builds and attaches
 * its own RankProductAdapter and requests that type's top products during construction. Becoming
 * visible requests them again, becoming gone cancels requests, and any visibility change scrolls
 * back to the top.
 */
package com.dratavia.happykids.kidstry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.ptapi.RankApi;
import com.dratavia.widgets.PullRefreshListView;

public class RankProductListView extends PullRefreshListView {
	/**
	 * Field initializers run before the constructor body, so the adapter already exists when
	 * setAdapter is called.
	 */
	RankProductAdapter adapter = new RankProductAdapter(this, this, null);
	int rankIndex;
	private String rankType;

	public RankProductListView(Context paramContext, String paramString,
			int paramInt) {
		this(paramContext, null, 0, paramString);
		// rankIndex is assigned only after the delegated constructor has started loading, so code
		// reading it must run after construction, as clicks do.
		this.rankIndex = paramInt;
	}

	public RankProductListView(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt, String paramString) {
		super(paramContext, paramAttributeSet, paramInt);
		setAdapter(this.adapter);
		this.rankType = paramString;
		loadRank(this.rankType);
	}

	private void loadRank(String paramString) {
		RankApi.getInstance().fetchTopProducts(paramString,
				new RankProductCallback(this));
	}

	@Override
	protected void onWindowVisibilityChanged(int paramInt) {
		super.onWindowVisibilityChanged(paramInt);
		if (paramInt == View.VISIBLE)
			loadRank(this.rankType);
		else if (paramInt == View.GONE)
			RankApi.getInstance().cancelRequests(this);
		// Scrolling to the top happens on every visibility change, including INVISIBLE, which
		// neither loads nor cancels.
		scrollBackToTop();
	}
}
