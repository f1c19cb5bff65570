/*
 * Lays a RecyclerView out as header rows, then content rows, then one trailing slot that shows
 * either a load-more footer or an empty view. Subclasses supply the header and content holders and
 * counts. A scroll observer on the list counts the footer in after the first real scroll and, once
 * the last or second-to-last row is visible, posts onLoadMore after 250 ms. The loading flag then
 * blocks further requests until loadComplete or reset clears it; loadComplete(true) turns the
 * footer into an end-of-list message.
 */
package com.dratavia.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;

/**
 * 带有上拉加载更多功能的列表Adapter
 * <p/>
 */
public abstract class PTAdapter<VH1 extends RecyclerView.ViewHolder, VH2 extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final long DELAY_LOAD = 250;

	/**
	 * These are public, mutable fields; getItemViewType and onCreateViewHolder compare against
	 * whatever values they hold.
	 */
	public int TYPE_HEAD = 0;
	public int TYPE_NORMAL = 1;
	public int TYPE_FOOT = 2;
	public int TYPE_EMPTY = 3;


	private int mFooterCount = 0;
	private boolean mHideFlag = false;

	//列表是否加载完毕
	public boolean mNoMore = false;
	private boolean mLoading = false;
	//是否出现过footerview
	private boolean mScrolled = false;

	private final PTListView.ScrollObserver mLoadMoreScrollObserver = new PTListView.ScrollObserver() {
		private int lastVisibleItem;
		private int totalItemCount;

		@Override
		public void onScrolled(PTListView ptListView, int dx, int dy, int xoffset, int yoffset) {
			// Callbacks with no movement do not count as the first scroll and trigger no load.
			if (dx == 0 && dy == 0) return;

			if (!mScrolled) {
				//第一次显现footerview
				mFooterCount = 1;
				notifyDataSetChanged();
				mScrolled = true;
			}

			totalItemCount = ptListView.getLayoutManager().getItemCount();
			lastVisibleItem = ptListView.getLayoutManager().findLastVisibleItemPosition();

			// Example: with 1 header and 10 content rows, the layout manager reports 12 items, so
			// a last visible position of 10 (last content row) or 11 (footer) starts a load.
			if (!mLoading && (lastVisibleItem == totalItemCount - 1 || lastVisibleItem == totalItemCount - 2)
					&& getContentCount() != 0 && !mNoMore) {//最后一个item显示或者footerview显示都加载数据
				mLoading = true;
				mPtListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						onLoadMore();
					}
				}, DELAY_LOAD);
			}
		}
	};
	private final PTListView mPtListView;
	private final Context mContext;
	private FooterHolder mFooterHolder;
	private ValueAnimator mAnimator;
	public PTAdapter(PTListView listView) {
		mPtListView = listView;
		mContext = mPtListView.getContext();
		mPtListView.addScrollObserver(mLoadMoreScrollObserver);
	}

	public PTListView getListView() {
		return mPtListView;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == TYPE_HEAD) {
			holder = onCreateHeaderHolder(parent);
		} else if (viewType == TYPE_FOOT) {
			// mFooterHolder tracks the footer or empty holder created last, and binding a footer
			// points it at the bound one. hideLoadMoreView needs one to exist.
			mFooterHolder = new FooterHolder(LayoutInflater.from(mContext).inflate(R.layout.list_home_footer, parent, false));
			holder = mFooterHolder;
		} else if (viewType == TYPE_EMPTY) {
			mFooterHolder = new FooterHolder(mContentEmptyView);
			holder = mFooterHolder;
		} else {
			holder = onCreateContentHolder(parent);
		}
		return holder;
	}
	class FooterHolder extends RecyclerView.ViewHolder {
		public ImageView animView;
		public ImageView hiView;
		public TextView loadingText;

		public FooterHolder(View itemView) {
			super(itemView);
			animView = (ImageView) itemView.findViewById(R.id.ani_pinwheel_loading);
			hiView = (ImageView) itemView.findViewById(R.id.sayhi);
			loadingText = (TextView) itemView.findViewById(R.id.footer_text);
		}
	}


	public void hideLoadMoreView() {
		mFooterHolder.animView.setVisibility(View.GONE);
		mFooterHolder.hiView.setVisibility(View.GONE);
	}


	/**
	 * With no holder created yet, it drops the footer row by setting its count to 0. Otherwise it
	 * keeps the row, stops the spinner and shows the end image and text.
	 */
	public void hideFooterView() {
		if (mFooterHolder == null) {
			mFooterCount = 0;
			notifyDataSetChanged();
		} else {
			mFooterHolder.animView.clearAnimation();
			mFooterHolder.animView.setVisibility(View.GONE);
			mFooterHolder.hiView.setVisibility(View.VISIBLE);
			mFooterHolder.loadingText.setText("哎呀，你已经到达底部啦！");
		}
	}

	public void showFooterView() {
		mFooterCount = 1;
		mHideFlag = false;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Content positions are shifted by the header count: with 1 header, position 3 binds
		// content index 2.
		if (getItemViewType(position) == TYPE_NORMAL) {
			onBindContent((VH2) holder, position - getHeaderCount());
		} else if (getItemViewType(position) == TYPE_FOOT) {
			mFooterHolder = (FooterHolder) holder;
			if (mAnimator != null && mAnimator.isRunning()) {
				return;
			}
			if (mHideFlag) {
				//隐藏footerview
				ViewGroup.LayoutParams paramsReset = mFooterHolder.itemView.getLayoutParams();
				paramsReset.height = 0;
				mFooterHolder.itemView.setLayoutParams(paramsReset);

			} else if (!mNoMore) {
				mFooterHolder.loadingText.setText("加载更多");
				((FooterHolder) holder).animView.clearAnimation();
				((FooterHolder) holder).animView.setVisibility(View.VISIBLE);
				((FooterHolder) holder).hiView.setVisibility(View.GONE);
				((FooterHolder) holder).animView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate));

			} else {
				// mFooterHolder was just set to this holder, so the end-of-list state lands on the
				// row being bound.
				hideFooterView();
			}
		} else if (getItemViewType(position) == TYPE_HEAD) {
			onBindHeader((VH1) holder, position);
		} else if (getItemViewType(position) == TYPE_EMPTY) {
			PTLog.d("devuser");
		}
	}

	@Override
	public int getItemCount() {
		// getEmptyCount and getFooterCount exclude each other: empty needs zero content, the
		// footer needs some. At most one trailing slot is ever counted.
		return getContentCount() + getHeaderCount() + getEmptyCount() + getFooterCount();
	}

	public abstract VH1 onCreateHeaderHolder(ViewGroup parent);

	public abstract VH2 onCreateContentHolder(ViewGroup parent);

	public abstract void onBindContent(VH2 holder, int position);

	public abstract void onBindHeader(VH1 holder, int position);

	public abstract void onLoadMore();

	public abstract int getContentCount();

	public abstract int getHeaderCount();

	@Override
	public int getItemViewType(int position) {
		// The slot right after the content is the trailing one. Example: 1 header, no content and
		// an empty view set give positions 0 (head) and 1 (empty) in an item count of 2.
		return position < getHeaderCount() ? TYPE_HEAD
				: position == getHeaderCount() + getContentCount()
				? (getContentCount() == 0 && mContentEmptyView != null
				? TYPE_EMPTY : TYPE_FOOT) : TYPE_NORMAL;
	}

	public int getFooterCount() {
		// The footer row exists only while there is content, and only after the first scroll or
		// showFooterView has set the count to 1.
		return getContentCount() > 0 ? mFooterCount : 0;
	}

	public int getEmptyCount() {
		return mContentEmptyView != null && getContentCount() == 0 ? 1 : 0;
	}

	/**
	 * Must be called after each onLoadMore, or no further load is posted. With noMore the footer
	 * count is forced to 1, so the end message row is shown even if hideFooterView had removed it.
	 */
	public void loadComplete(boolean noMore) {
		mLoading = false;
		mNoMore = noMore;
		if (noMore) {
			hideFooterView();
			mFooterCount = 1;
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears the loading state so the next real scroll counts the footer in again. The footer
	 * count is reset only when hideFooterView finds no holder.
	 */
	public void reset() {
		mLoading = false;
		mNoMore = false;
		mScrolled = false;
		hideFooterView();
	}

	public void setHideNoMoreView(boolean flag) {
		mHideFlag = flag;
	}

	private View mContentEmptyView;

	public void setContentEmptyView(View contentEmptyView) {
		mContentEmptyView = contentEmptyView;
	}
}
