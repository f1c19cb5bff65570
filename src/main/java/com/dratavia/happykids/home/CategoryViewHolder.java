/*
 * Holds the icon and name views of one category item, found by id once at construction, together
 * with the HomeFragment that owns it.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final HomeFragment host;
    PTDraweeView icon;
    TextView name;

    public CategoryViewHolder(HomeFragment host, View itemView) {
        super(itemView);
        this.host = host;
        icon = (PTDraweeView) itemView.findViewById(R.id.category_icon);
        name = (TextView) itemView.findViewById(R.id.category_name);
    }
}
