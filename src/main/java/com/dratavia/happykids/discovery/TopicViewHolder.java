/*
 * Holds the cover image and three text views of one topic row, looked up once from the item layout
 * so TopicListAdapter can fill them on each bind without repeated lookups.
 */
package com.dratavia.happykids.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

public class TopicViewHolder extends RecyclerView.ViewHolder {

    final TopicDataListView listView;

    PTDraweeView coverImage = null;
    TextView titleText = null;
    TextView dateText = null;
    TextView groupText = null;


    public TopicViewHolder(TopicDataListView listView, View itemView) {
        super(itemView);
        this.listView = listView;

        coverImage = (PTDraweeView) itemView.findViewById(R.id.img_product);
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        dateText = (TextView) itemView.findViewById(R.id.text_date);
        groupText = (TextView) itemView.findViewById(R.id.text_group);
    }
}
