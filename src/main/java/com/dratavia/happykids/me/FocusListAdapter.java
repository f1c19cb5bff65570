/*
 * Adapter for a followed-people list, with no header rows, that binds each row from
 * FocusListFragment's shared persons list. Binding fills the avatar, role icon, nickname and note,
 * then styles the follow button by the person's contact code. It also attaches a listener that
 * either follows or asks to unfollow. Loading more requests the next page from UserApi, and the
 * fragment merges the reply.
 */
package com.dratavia.happykids.me;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class FocusListAdapter extends LoadMoreListAdapter {
	final FocusListFragment fragment;

	public FocusListAdapter(FocusListFragment fragment, PTListView listView) {
		super(listView);

		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		// Returns null, matching the header count of 0 below.
		return null;
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

	}

	@Override
	public int getHeaderCount() {
		return 0;
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((FocusViewHolder) viewHolder, position);
	}

	/**
	 * Indexes persons by position with no header offset, which fits the zero header count.
	 */
	public void bindItem(FocusViewHolder holder, int position) {
		Person person = fragment.persons.get(position);

		// New listeners are made on every bind, so a recycled holder acts on the person it now
		// shows.
		holder.avatarView.setOnClickListener(new PersonClickListener(this, person));

		UiHelper.setImageUrl(holder.avatarView, person.getPortrait().getUrl());
		// Only role "2" shows the icon; any other value, null included, hides it.
		if (!"2".equals(person.getRole())) {
			holder.roleIcon.setVisibility(View.GONE);
		} else {
			holder.roleIcon.setVisibility(View.VISIBLE);
		}
		holder.nicknameView.setText(person.getNickname());

		if (TextUtils.isEmpty(person.getRolenote())) {
			holder.noteView.setVisibility(View.GONE);
		} else {
			holder.noteView.setVisibility(View.VISIBLE);
			holder.noteView.setText(person.getRolenote());
		}

		// Hides the button when the row's uid equals UserUtils.getUid() or UserApi.clientId;
		// person.getUid() must be non-null here.
		if (person.getUid().equals(UserUtils.getUid()) || person.getUid().equals(UserApi.clientId)) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
			// Contact "1" or "4" offers a follow via toggleFocus. "2" and "3" show a grey button
			// whose click opens the unfollow dialog. Any other code keeps the text, colour and
			// listener from the holder's previous bind.
			if ("1".equals(person.getContact()) || "4".equals(person.getContact())) {
				holder.followButton.setText("加关注");
				holder.followButton.setTextColor(fragment.getResources().getColor(R.color.home_tab_color));
				holder.followButton.setBackgroundResource(R.drawable.focus_bg_hl);
				holder.followButton.setOnClickListener(new FollowClickListener(this, holder, person));
			} else if ("2".equals(person.getContact())) {
				holder.followButton.setText("互相关注");
				holder.followButton.setTextColor(fragment.getResources().getColor(R.color.sub_text_color));
				holder.followButton.setBackgroundResource(R.drawable.focus_bg_disable);
				holder.followButton.setOnClickListener(new MutualFocusClickListener(this, holder, person));
			} else if ("3".equals(person.getContact())) {
				holder.followButton.setText("已关注");
				holder.followButton.setTextColor(fragment.getResources().getColor(R.color.sub_text_color));
				holder.followButton.setBackgroundResource(R.drawable.focus_bg_disable);
				holder.followButton.setOnClickListener(new FocusedClickListener(this, holder, person));
			}

		}
	}

	@Override
	public int getDataCount() {
		return fragment.persons.size();
	}

	public FocusViewHolder createItemHolder(ViewGroup parent) {
		View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_item_focus, parent, false);
		return new FocusViewHolder(fragment, view);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return createItemHolder(parent);
	}

	@Override
	public void onLoadMore() {
		// Uses the current size as the offset so the page continues after the last loaded person;
		// with 20 loaded, the request starts at 20.
		UserApi.getInstance().getCares(fragment.persons.size(), fragment.userId, fragment);
	}
}
