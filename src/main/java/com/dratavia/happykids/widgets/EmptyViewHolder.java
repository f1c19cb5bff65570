/*
 * Row holder for the list's empty state: it keeps the owning DiscoveryListView and the empty_area
 * view found in the inflated row.
 */
package com.dratavia.happykids.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavia.happykids.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public View emptyArea;
    final DiscoveryListView listView;

    public EmptyViewHolder(final DiscoveryListView listView, final View itemView) {
        super(itemView);
        this.listView = listView;
        emptyArea = itemView.findViewById(R.id.empty_area);
    }
}
