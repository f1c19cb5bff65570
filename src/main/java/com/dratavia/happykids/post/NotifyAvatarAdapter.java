/*
 * Feeds the grid of users chosen for notification in PostResendDiscoveryFragment, one avatar image
 * per cell. The count and each row come straight from the fragment's mDiscoveryNotifyItems list on
 * every call.
 */
package com.dratavia.happykids.post;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

class NotifyAvatarAdapter extends BaseAdapter {
    final PostResendDiscoveryFragment fragment;

    NotifyAvatarAdapter(PostResendDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's field is read on each call, so after onEvent replaces the list,
     * notifyDataSetChanged shows the new entries.
     */
    public int getCount() {
        return this.fragment.mDiscoveryNotifyItems.size();
    }

    /**
     * Items have no objects or stable ids: this returns null and getItemId returns 0.
     */
    public Object getItem(int index) {
        return null;
    }

    public long getItemId(int index) {
        return 0L;
    }

    /**
     * A recycled view reuses the holder stored in its tag, so the image view is looked up only
     * once, when the cell is first inflated.
     */
    public View getView(int index, View view, ViewGroup parent) {
        NotifyAvatarViewHolder hold;
        if(view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.post_discovery_selected_notify_gridview_item, null);
            hold = new NotifyAvatarViewHolder(this);
            hold.avatarView = ((PTDraweeView) view.findViewById(R.id.ptDraweeView));
            view.setTag(hold);
        } else {
            hold = (NotifyAvatarViewHolder)view.getTag();
        }

        // Each cell shows the portrait URL of the person at that index in the fragment's list.
        Uri  uri = Uri.parse(this.fragment.mDiscoveryNotifyItems.get(index).getPerson().getPortrait().getUrl());
        hold.avatarView.setImageURI(uri);

        return view;
    }
}
