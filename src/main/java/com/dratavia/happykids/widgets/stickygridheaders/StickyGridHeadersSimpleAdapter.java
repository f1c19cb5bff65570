package com.dratavia.happykids.widgets.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter whose items fall into groups: consecutive items with the same header id share one
 * header, which StickyGridHeadersGridView shows above the group and keeps pinned at the top while
 * the group is scrolled.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    /**
     * The header of the group that holds position; convertView is a header this adapter made
     * before, or null.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
