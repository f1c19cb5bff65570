/*
 * Click handler that bindItem sets on the follow button of rows whose contact code is "1" or "4".
 * A click asks the list view to follow that row's person.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Person;

/**
 * 再次关注的点击事件处理
 */
class FollowAgainClickListener implements android.view.View.OnClickListener {
    final HotDaAdapter adapter;
    final HotDaViewHolder holder;
    final Person person;

    FollowAgainClickListener(HotDaAdapter adapter, HotDaViewHolder holder, Person person) {
        this.adapter = adapter;
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        adapter.listView.followPerson(holder, person);
    }
}
