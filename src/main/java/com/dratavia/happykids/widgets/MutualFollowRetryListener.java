/*
 * bindItem binds this to rows whose contact code is "2". A click shows the list view's invite
 * dialog for that row's holder and person.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Person;

class MutualFollowRetryListener implements android.view.View.OnClickListener {
    final HotDaAdapter adapter;
    final HotDaViewHolder holder;
    final Person person;

    MutualFollowRetryListener(HotDaAdapter adapter, HotDaViewHolder holder, Person person) {
        this.adapter = adapter;
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        adapter.listView.showInviteDialog(holder, person);
    }
}
