/*
 * Click handler that passes its captured row holder and person to the list view's followPerson. It
 * keeps no state beyond these three references and does no work of its own.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Person;

/**
 * 关注按钮的点击事件处理
 */
class FollowActionClickListener implements android.view.View.OnClickListener {
    final HotDaAdapter adapter;
    final HotDaViewHolder holder;
    final Person person;

    FollowActionClickListener(HotDaAdapter adapter, HotDaViewHolder holder, Person person) {
        this.adapter = adapter;
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        adapter.listView.followPerson(holder, person);
    }
}
