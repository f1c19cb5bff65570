/*
 * Wraps a subclass's header and data rows in a RecyclerView adapter and adds one footer row after
 * the data: a loading row with a spinner, switched to an end-of-list message when no more data is
 * coming, or an end row wrapping headerView when there is no data. A LoadMoreScrollListener
 * registered on the list shows the footer on the first scroll and calls onLoadMore near the
 * bottom, setting loading; the subclass then calls refresh, setNoMoreData or resetLoadState to
 * clear it.
 */
package com.dratavia.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.dratavia.happykids.R;

public abstract class LoadMoreListAdapter<VH1 extends RecyclerView.ViewHolder, VH2 extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int TYPE_HEADER = 0;
    public int TYPE_ITEM = 1;
    public int TYPE_LOADING = 2;
    public int TYPE_END = 3;
    final PTListView listView;
    private final Context context;
    /**
     * The loading footer is counted only while this is 1 and there is data.
     */
    int loadState = 0;
    /*0:hidden;
     * 1:visible;
    * */
    private View headerView;
    /**
     * The most recently created or bound footer holder, which showEndFooter restyles in place.
     */
    private FooterViewHolder footerHolder;
    private boolean footerHidden = false;
    public boolean noMoreData = false;
    /**
     * Set by the scroll listener when it asks for more data, so no second request is made until it
     * is cleared.
     */
    boolean loading = false;
    /**
     * Becomes true on the first scroll, which shows the loading footer; resetLoadState clears it.
     */
    boolean scrolled = false;
    private final PTListScrollListener scrollListener = new LoadMoreScrollListener(this);
    private ValueAnimator loadAnimator;

    public LoadMoreListAdapter(PTListView listView) {
        this.listView = listView;
        context = this.listView.getContext();
        this.listView.addScrollObserver(scrollListener);
    }


    @Override
    public int getItemCount() {
        // At most one footer kind is counted: the end row needs zero data rows, the loading row
        // needs at least one.
        return getDataCount() + getHeaderCount() + getEndFooterCount() + getLoadingFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        } else {
            // E.g. 1 header, 10 data rows, loadState 1: 12 rows, position 0 is the header, 1 to 10
            // are items and 11 is the footer.
            if (position == getHeaderCount() + getDataCount()) {

                if (getDataCount() == 0 && headerView != null) {
                    return TYPE_END;
                }
                return TYPE_LOADING;
            } else {
                return TYPE_ITEM;
            }

        }
    }

    public abstract VH1 createHeaderViewHolder(ViewGroup parent);

    public abstract void bindHeaderViewHolder(VH1 holder, int position);

    public abstract VH2 createItemViewHolder(ViewGroup parent);

    public abstract void bindItemViewHolder(VH2 holder, int position);

    public abstract int getHeaderCount();


    public abstract int getDataCount();

    public abstract void onLoadMore();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHeaderViewHolder(parent);

        } else if (viewType == TYPE_LOADING) {
            footerHolder = new FooterViewHolder(this, LayoutInflater.from(context).inflate(R.layout.list_home_footer, parent, false));
            return footerHolder;
        } else if (viewType == TYPE_END) {
            footerHolder = new FooterViewHolder(this, headerView);
            return footerHolder;
        }
        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Subtracts the headers so the subclass receives the data index.
            bindItemViewHolder((VH2) holder, position - getHeaderCount());
        } else if (getItemViewType(position) == TYPE_LOADING) {
            footerHolder = (FooterViewHolder) holder;
            if (loadAnimator==null||!loadAnimator.isRunning()) {
                // A hidden footer is collapsed to zero height instead of being dropped from the
                // count.
                if (footerHidden ) {
                    ViewGroup.LayoutParams itemParams = footerHolder.itemView.getLayoutParams();
                    itemParams.height=0;
                    footerHolder.itemView.setLayoutParams(itemParams);

                    return;
                }else if (!noMoreData) {
                    footerHolder.footerText.setText("加载更多");
                    ((FooterViewHolder) holder).progressBar.clearAnimation();
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).endView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate));
                } else {
                    // With no more data the footer shows the end message instead of the spinner.
                    showEndFooter();
                }

            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            bindHeaderViewHolder((VH1) holder, position);
        } else if (getItemViewType(position) == TYPE_END) {
            Logger.debug("dev_user");
        }
    }


    public void setNoMoreData(boolean noMoreData) {
        loading=false;
        this.noMoreData = noMoreData;
        if (noMoreData) {

            showEndFooter();
            loadState = 1;
            notifyDataSetChanged();
        }
    }

    public void setFooterHidden(boolean hidden) {
        footerHidden = hidden;
    }

    public void showEndFooter() {
        // Without a footer holder there is nothing to restyle, so the loading row is dropped from
        // the count instead.
        if (footerHolder == null) {
            loadState = 0;
            notifyDataSetChanged();
            return;
        }

        footerHolder.progressBar.clearAnimation();
        footerHolder.progressBar.setVisibility(View.GONE);
        footerHolder.endView.setVisibility(View.VISIBLE);
        footerHolder.footerText.setText("哎呀，你已经到达底部啦！");
    }

    public void startLoading() {
        loadState = 1;
        footerHidden=false;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 or 1, the latter only while loadState is 1 and data exists.
     */
    public int getLoadingFooterCount() {
        return getDataCount() > 0 ? loadState : 0;
    }

    public int getEndFooterCount() {
        return headerView != null && getDataCount() == 0 ? 1 : 0;
    }

    public void resetLoadState() {
        loading = false;
        noMoreData = false;
        scrolled=false;
        // Puts any existing footer into the end state; since noMoreData is now false, its next
        // bind shows the spinner again unless the footer is hidden.
        showEndFooter();
    }

    /**
     * Ends the current load (a later scroll may load again, unless noMoreData is set) and redraws
     * the rows.
     */
    public void refresh() {
        loading = false;
        notifyDataSetChanged();
    }
}
