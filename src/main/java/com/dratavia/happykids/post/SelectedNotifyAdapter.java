/*
 * Backs the grid of chosen notify users on the video post screen, with one avatar per item. It
 * reads the list reference given at construction or by setItems. getView inflates a cell only when
 * none is recycled and caches its avatar view in a SelectedNotifyViewHolder tag.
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

public class SelectedNotifyAdapter extends BaseAdapter {

	ArrayList<DiscoveryNotifyItem> items = new ArrayList<>();
	Activity activity;

	public SelectedNotifyAdapter(Activity activity, ArrayList<DiscoveryNotifyItem> items) {
		this.items = items;
		this.activity = activity;
	}

	public void setItems(ArrayList<DiscoveryNotifyItem> items) {
		// Only swaps the reference; callers call notifyDataSetChanged afterwards, as the fragment
		// does.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed by position, and every id is 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectedNotifyViewHolder selectedNotifyViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.post_discovery_selected_notify_gridview_item, null);
			PTDraweeView draweeView = (PTDraweeView) convertView.findViewById(R.id.ptDraweeView);
			selectedNotifyViewHolder = new SelectedNotifyViewHolder(this);
			selectedNotifyViewHolder.drawee = draweeView;
			convertView.setTag(selectedNotifyViewHolder);
		} else {
			// A recycled cell already carries its holder, so the view lookup is not repeated.
			selectedNotifyViewHolder = (SelectedNotifyViewHolder) convertView.getTag();
		}
		Uri uri = Uri.parse(items.get(position).getPerson().getPortrait().getUrl());
		selectedNotifyViewHolder.drawee.setImageURI(uri);
		return convertView;
	}
}
