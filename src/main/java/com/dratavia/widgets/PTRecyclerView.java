/*
 * RecyclerView that adds a PTRecyclerDivider decoration and swaps visibility with an optional
 * empty view. When the adapter or empty view is set, and through a RecyclerDataObserver registered
 * on the adapter, it hides itself and shows the empty view whenever the adapter has no items.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PTRecyclerView extends RecyclerView {

    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerDataObserver(this);
    boolean headerDividersEnabled = true;
    boolean footerDividersEnabled = true;
    boolean dividerEnabled = true;
    private View emptyView;


    public PTRecyclerView(Context context) {
        this(context, null);
    }

    public PTRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(new PTRecyclerDivider(this, getContext()));
    }


    public void updateEmptyView() {
        // Does nothing until both an empty view and an adapter are set.
        if (emptyView != null && getAdapter() != null) {
            boolean isEmpty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            // Example: 0 items shows the empty view and sets this list GONE; 3 items reverses
            // that.
            setVisibility(isEmpty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        final RecyclerView.Adapter old = getAdapter();
        if (old != null) {
            // Unregistered first so the old adapter's changes stop reaching this view.
            old.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        updateEmptyView();
    }

    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyView();
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        this.footerDividersEnabled = footerDividersEnabled;
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        this.headerDividersEnabled = headerDividersEnabled;
    }

}
