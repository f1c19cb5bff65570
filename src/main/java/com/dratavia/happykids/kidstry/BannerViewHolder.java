/*
 * Holds the icon, title and content views of a banner row shown in RankDetailActivity. All three
 * are looked up once in the constructor from the row layout, so binding code can set them without
 * repeating findViewById.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

/**
 * 横幅显示控件
 */
class BannerViewHolder extends RecyclerView.ViewHolder {

    final RankDetailActivity activity;
    PTDraweeView icon;
    TextView title;
    TextView content;

    public BannerViewHolder(RankDetailActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.icon = (PTDraweeView) itemView.findViewById(R.id.banner_icon);
        this.title = (TextView) itemView.findViewById(R.id.tv_bannertitle);
        this.content = (TextView) itemView.findViewById(R.id.tv_bannercontent);
    }
}
