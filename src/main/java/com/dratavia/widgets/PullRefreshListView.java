/*
 * Pull-to-refresh for a PTListView: as the user drags down from the top, the whole list is
 * translated down and a RefreshHandler's header view moves with it. onTouchEvent tracks the drag
 * and moveHeader applies it. On release a scrollTarget is chosen, and ScrollBackRunnable animates
 * toward it. Reaching a positive target fires onRefresh; reaching 0 hides the header. A separate
 * spacer headerView can be sized with setHeaderHeight.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PullRefreshListView extends PTListView {

	public View headerView;
	protected int headerHeight = 0;

	RefreshHandler refreshHandler = null;

	public PullRefreshListView(Context context) {
		this(context, null, 0);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Turning off the over-scroll glow leaves the pull translation as the only feedback at the
		// top edge.
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * -1 means no drag is being tracked.
	 */
	private int touchStartY = -1;
	private float startTranslationY = 0;
	/**
	 * ScrollBackRunnable reads this as the translation to stop at.
	 */
	int scrollTarget = 0;

	/**
	 * The list moves by i from where the drag started, while the header is placed at i itself; the
	 * handler gets i truncated to int.
	 */
	void moveHeader(float i) {
		setTranslationY(startTranslationY + i);
		if (refreshHandler != null) {
			refreshHandler.getHeaderView().setVisibility(View.VISIBLE);
			refreshHandler.getHeaderView().setTranslationY(i);
			refreshHandler.onHeaderMoved((int) i);
		}
	}

	private void startScrollBack(int target) {
		scrollTarget = target;
		post(scrollBackRunnable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE: {
				// A drag begins only while the list is untranslated and cannot scroll further up;
				// otherwise the header is hidden, unless the list is held at its height.
				if (touchStartY < 0) {
					if (getTranslationY() == 0 && !ViewCompat.canScrollVertically(this, -1)) {
						touchStartY = (int) event.getY();
						startTranslationY = getTranslationY();
					} else {
						if (refreshHandler != null && getTranslationY() < refreshHandler.getHeaderView().getHeight()) {
							refreshHandler.getHeaderView().setVisibility(View.GONE);
						}
					}
				} else if (touchStartY > 0 && event.getY() < touchStartY) {
					touchStartY = -1;
					if (refreshHandler != null) {
						refreshHandler.getHeaderView().setVisibility(View.GONE);
					}
				} else {
					// The list follows the finger at half speed, so 120 px down moves it 60 px.
					// Returning true consumes the event so the list does not also scroll.
					moveHeader((int) (event.getY() - touchStartY) * 0.5f);
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Read before touchStartY is cleared on the next line.
				boolean wasTracking = touchStartY >= 0;
				touchStartY = -1;
				// With no handler or header there is nothing to hold open, so the list always
				// snaps back to 0.
				if (refreshHandler == null || refreshHandler.getHeaderView() == null) {
					scrollBackToTop();
				} else if (getTranslationY() < refreshHandler.getHeaderView().getHeight()) {
					scrollBackToTop();
				} else if (wasTracking) {
					startScrollBack(refreshHandler.getHeaderView().getHeight());
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Each time the window becomes visible the list returns to the top, so a pull left open
		// earlier does not reappear.
		if (visibility == View.VISIBLE) {
			scrollBackToTop();
		}
	}

	public void scrollBackToTop() {
		scrollTarget = 0;
		post(scrollBackRunnable);
	}

	/**
	 * A height of zero or less is stored but changes no view. The first positive call creates a
	 * spacer and notifies the adapter, which must already be set; later calls resize the existing
	 * spacer.
	 */
	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
		if (headerHeight > 0) {
			if (headerView == null) {
				View view = new View(getContext());
				view.setMinimumHeight(headerHeight);
				view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight));
				headerView = view;
				getAdapter().notifyDataSetChanged();
			} else {
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
				layoutParams.height = headerHeight;
				headerView.setLayoutParams(layoutParams);
			}
		}
	}

	public void setRefreshHandler(RefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}

	/**
	 * One runnable instance is reused for every scroll-back.
	 */
	private Runnable scrollBackRunnable = new ScrollBackRunnable(this);

}
