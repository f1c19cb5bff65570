/*
 * Click handler that opens the list view's invite dialog for the captured holder and person.
 * bindItem creates one for rows whose contact code is "3".
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Person;

/**
 * 已关注按钮的点击事件处理
 */
class FollowedClickListener implements android.view.View.OnClickListener {
    final HotDaAdapter adapter;
    final HotDaViewHolder holder;
    final Person person;

    FollowedClickListener(HotDaAdapter adapter, HotDaViewHolder holder, Person person) {
        this.adapter = adapter;
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        adapter.listView.showInviteDialog(holder, person);
    }
}
