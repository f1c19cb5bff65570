package com.dratavia.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The footer row of LoadMoreListAdapter: a spinning loading icon, an end-of-list image and a text.
 * A footer made from a view without these ids leaves the fields null.
 */
class FooterViewHolder extends RecyclerView.ViewHolder {
    final LoadMoreListAdapter adapter;
    final View progressBar;
    final View endView;
    final TextView footerText;

    FooterViewHolder(LoadMoreListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        progressBar = itemView.findViewById(com.dratavia.happykids.R.id.ani_pinwheel_loading);
        endView = itemView.findViewById(com.dratavia.happykids.R.id.sayhi);
        footerText = (TextView) itemView.findViewById(com.dratavia.happykids.R.id.footer_text);
    }
}
