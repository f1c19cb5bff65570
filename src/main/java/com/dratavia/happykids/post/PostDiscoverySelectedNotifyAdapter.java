/*
 * Shows one portrait image per notify item in a grid: getCount sizes the grid from the held list,
 * and getView reuses or inflates a cell, caches its image view in a holder tag, then loads the
 * person's portrait URL.
 */
package com.dratavia.happykids.post;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.widgets.PTDraweeView;

import java.util.ArrayList;

public class PostDiscoverySelectedNotifyAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list; getCount and getView read whichever list is held
     * here.
     */
    ArrayList<DiscoveryNotifyItem> mDataList = new ArrayList<DiscoveryNotifyItem>();
    Activity mActivity;

    public PostDiscoverySelectedNotifyAdapter(Activity activity, ArrayList<DiscoveryNotifyItem> mDataList) {
        this.mDataList = mDataList;
        this.mActivity = activity;
    }

    /**
     * Swaps the list reference only, so the grid shows the new data after a redraw or
     * notifyDataSetChanged.
     */
    public void setDate(ArrayList<DiscoveryNotifyItem> list) {
        mDataList = list;
    }

    @Override
    public int getCount() {

        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // With no recycled cell, one is inflated and its holder stored as the tag; a reused cell
        // yields that holder, skipping findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.post_discovery_selected_notify_gridview_item,
                    null);
            PTDraweeView ptDraweeView = (PTDraweeView) convertView.findViewById(R.id.ptDraweeView);
            itemHolder = new ItemHolder();
            itemHolder.imageView = ptDraweeView;
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // The URL is parsed on every bind.
        Uri uri = Uri.parse(mDataList.get(position).getPerson().getPortrait().getUrl());
        itemHolder.imageView.setImageURI(uri);
        return convertView;
    }

    public class ItemHolder {
        public PTDraweeView imageView;
    }
}
