/*
 * Feeds a paged list of people into a RecyclerView-backed list, reading the owning FansFragment's
 * persons list and uid. Each row shows an avatar, a role badge, a nickname, a note and a follow
 * button. The button's label, colours and click action follow the person's contact value, and its
 * taps go back to the fragment's followUser or showUnfollowDialog. When the list asks for more,
 * onLoadMore requests the page that starts at the current list size, and the fragment, as
 * listener, merges the reply into persons.
 */
package com.dratavia.happykids.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class FansAdapter extends LoadMoreListAdapter {
    final FansFragment owner;

    public FansAdapter(FansFragment ownFragment, PTListView listView) {
        super(listView);
        owner = ownFragment;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The header count is zero, and the header factory and binder above match it: one returns
     * null, the other does nothing.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    /**
     * Binds the row for owner.persons at position. Holders are recycled, so each visibility here
     * is set in both branches, never only shown or only hidden.
     */
    public void bindPerson(final FansViewHolder holder, int position){
        final Person person = owner.persons.get(position);
        // Tapping the avatar opens PersonalDiscoveryFragment in a container activity, passing this
        // person's uid under the key "person".
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("person", person.getUid());
                FragmentContainerActivity.startFragment(owner.getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
            }
        });
        UiHelper.setImageUrl(holder.avatarView, person.getPortrait().getUrl());
        // The badge shows only for role "2". Any other value, null included, hides it, because
        // equals is called on the constant string.
        if (!"2".equals(person.getRole())) {
            holder.roleView.setVisibility(View.GONE);
        } else {
            holder.roleView.setVisibility(View.VISIBLE);
        }
        holder.nickView.setText(person.getNickname());
        if (TextUtils.isEmpty(person.getRolenote())) {
            holder.noteView.setVisibility(View.GONE);
        } else {
            holder.noteView.setVisibility(View.VISIBLE);
            holder.noteView.setText(person.getRolenote());
        }
        // Compares against the signed-in user's uid, so this person's uid must not be null or
        // equals throws.
        if (person.getUid().equals(UserUtils.getUid())) {
            // 需要展示的是自己，所以需要隐藏关注
            holder.focusButton.setVisibility(View.GONE);
        } else {
            holder.focusButton.setVisibility(View.VISIBLE);
            // Contact "1" and "4" both show the follow state. After a successful follow,
            // FansFragment moves "1" to "3" and "4" to "2".
            if ("1".equals(person.getContact()) || "4".equals(person.getContact())) {
                // 未关注的状态
                holder.focusButton.setText("加关注");
                holder.focusButton.setTextColor(owner.getResources().getColor(R.color.home_tab_color));
                holder.focusButton.setBackgroundResource(R.drawable.focus_bg_hl);
                holder.focusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        owner.followUser(holder,person);
                    }
                });
            } else if ("2".equals(person.getContact())) {
                // 互相关注的状态
                holder.focusButton.setText("互相关注");
                holder.focusButton.setTextColor(owner.getResources().getColor(R.color.sub_text_color));
                holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                holder.focusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        owner.showUnfollowDialog(holder,person);
                    }
                });
            } else if ("3".equals(person.getContact())) {
                // 已关注的状态
                holder.focusButton.setText("已关注");
                holder.focusButton.setTextColor(owner.getResources().getColor(R.color.sub_text_color));
                holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                holder.focusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        owner.showUnfollowDialog(holder,person);
                    }
                });
            }
        }
    }

      /**
       * Casts to FansViewHolder, the only type createItemViewHolder builds, and binds by the same
       * position because the header count is zero.
       */
      @Override
        public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            int actualPosition = position;
            bindPerson((FansViewHolder) holder, actualPosition);
        }

    /**
     * Inflates list_item_focus without attaching it to parent, leaving attachment to the
     * RecyclerView, and wraps it in a holder that caches the row's views.
     */
    public FansViewHolder inflateHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_item_focus, parent, false);
            return new FansViewHolder(owner, itemView);
        }

    @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return inflateHolder(parent);
        }

        @Override
        public int getDataCount() {
            return owner.persons.size();
        }

        /**
         * Uses the current list size as the offset, so with 20 people loaded the next request
         * starts at 20. The reply arrives at owner.onPeopleLoaded, which appends entries whose
         * offset equals the list size.
         */
        @Override
        public void onLoadMore() {
            UserApi.getInstance().getFans(owner.persons.size(),owner.uid,owner);
        }
}
