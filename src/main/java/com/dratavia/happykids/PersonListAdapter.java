/*
 * Binds the fragment's persons array to list rows. Each row shows a person's nickname, role note
 * and portrait, plus a checkbox that mirrors the fragment's selectedIds.
 */
package com.dratavia.happykids;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.cache.UiHelper;

class PersonListAdapter extends RecyclerView.Adapter {
    final InviteSearchFragment fragment;

    PersonListAdapter(final InviteSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null persons array, meaning no successful search yet, is shown as zero rows.
        return this.fragment.persons == null ? 0 : this.fragment.persons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(this.fragment.getActivity(), R.layout.list_item_person, null);
        return new PersonViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonViewHolder personviewHolder = (PersonViewHolder) viewHolder;
        Person person = this.fragment.persons[position];
        personviewHolder.titleView.setText(person.getNickname());
        // Passes the role to UiHelper.clearDrawableRight along with the title view.
        UiHelper.clearDrawableRight(personviewHolder.titleView, person.getRole());
        personviewHolder.roleView.setText(person.getRolenote());
        // The holder keeps the bound person so that its click handler knows which uid to toggle.
        personviewHolder.person = person;
        UiHelper.setImageUrl(((PersonViewHolder) viewHolder).iconView, person.getPortrait().getUrl());
        // The check state is always set from selectedIds, so a recycled row does not keep the
        // previous person's checkbox state.
        personviewHolder.checkBox.setChecked(this.fragment.selectedIds.contains(person.getUid()));
    }
}
