/*
 * View holder for one category item, keeping the owning ListViewFragment next to the item view.
 */
package com.dratavia.happykids.mocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final ListViewFragment fragment;
    public CategoryViewHolder(ListViewFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
    }
}
