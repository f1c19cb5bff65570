/*
 * Feeds the users that can be picked for notification into a load-more list with no header rows.
 * Each row binds a DiscoveryNotifyItem through DiscoveryNotifyViewHolder. onLoadMore asks
 * UserApi.getCares for the next page, with the activity as callback, while setItems replaces both
 * the list and the end-of-data flag.
 */
package com.dratavia.happykids.post;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class DiscoveryNotifyAdapter extends LoadMoreListAdapter {

	private ArrayList<DiscoveryNotifyItem> items = new ArrayList<>();

	final PostDiscoveryNotifyActivity activity;

	/**
	 * Set only by setItems; once true, onLoadMore sends no more requests.
	 */
	private boolean noMoreData2;

	public DiscoveryNotifyAdapter(PostDiscoveryNotifyActivity activity, PTListView recyclerView) {
		super(recyclerView);
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	public void bindItem(final DiscoveryNotifyViewHolder holder, final int pos) {
		final DiscoveryNotifyItem item = items.get(pos);
		UiHelper.setImage(holder.iconView, item.getPerson().getPortrait().getUrl());
		// Role "2" shows the role badge; both branches set visibility because holders are reused
		// for other users.
		if ("2".equals(item.getPerson().getRole())) {
			holder.roleIcon.setVisibility(View.VISIBLE);
		} else {
			holder.roleIcon.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.getPerson().getNickname());
		holder.roleView.setText(item.getPerson().getRolenote());
		holder.selectedView.setSelected(item.isSelected());
	}

	public void setItems(ArrayList<DiscoveryNotifyItem> items, boolean noMoreData) {
		// Replaces the reference without notifying; the caller must refresh the list itself.
		this.items = items;
		this.noMoreData2 = noMoreData;
	}

	public DiscoveryNotifyViewHolder createViewHolder(ViewGroup parent) {
		View itemView = LayoutInflater.from(activity.mContext).inflate(R.layout.list_item_discovery_notify, parent, false);
		return new DiscoveryNotifyViewHolder(activity, itemView);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return createViewHolder(parent);
	}

	public DiscoveryNotifyItem getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int pos) {

	}

	@Override
	public int getHeaderCount() {
		return 0;
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, int pos) {
		bindItem((DiscoveryNotifyViewHolder) holder, pos);
	}

	@Override
	public int getDataCount() {
		return items.size();
	}

	@Override
	public void onLoadMore() {
		if (!noMoreData2) {
			// The current count is the offset, so with 20 items loaded the next request starts at
			// 20.
			UserApi.getInstance().getCares(items.size(), activity.uid, activity);
		}
	}
}
