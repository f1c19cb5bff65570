/*
 * Holds the header row view for ExcellentProductAdapter and keeps a reference to the list view; it
 * binds nothing itself.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    final ExcellentProductListView listView;

    public HeaderViewHolder(ExcellentProductListView listView, View itemView) {
        super(itemView);
        this.listView = listView;
    }
}
