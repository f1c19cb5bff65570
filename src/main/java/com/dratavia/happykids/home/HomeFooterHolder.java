/*
 * Holds an empty placeholder view that HomeHeaderAdapter uses for its item rows, along with the
 * owning HomeListView.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeFooterHolder extends RecyclerView.ViewHolder {

    final HomeListView listView;

    public HomeFooterHolder(HomeListView listView, View view) {
        super(view);
        this.listView = listView;
    }
}
