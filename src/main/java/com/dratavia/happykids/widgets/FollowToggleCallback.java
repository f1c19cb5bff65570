/*
 * Result callback for a follow request. On success it updates the person's contact code and
 * redraws the row's button in the grey followed style, then wires the button to the unfollow
 * confirmation. A false result changes nothing.
 */
package com.dratavia.happykids.widgets;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.BooleanListener;

/**
 * 关注操作回调
 */
class FollowToggleCallback implements BooleanListener {

    final HotDaViewHolder holder;
    final Person person;
    final HotDaListView listView;

    FollowToggleCallback(HotDaListView listView, Person person, HotDaViewHolder holder) {
        this.listView = listView;
        this.person = person;
        this.holder = holder;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            // Contact "1" becomes "3" and shows as followed. Any other code becomes "2" and shows
            // as mutual; for example "4" becomes "2".
            if ("1".equals(person.getContact())) {
                person.setContact("3");
                holder.focusButton.setText("已关注");
            } else {
                person.setContact("2");
                holder.focusButton.setText("互相关注");
            }
            holder.focusButton.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
            holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
            // The next click on this button opens the invite dialog through UnfollowClickListener,
            // instead of following again.
            holder.focusButton.setOnClickListener(new UnfollowClickListener(this));
            // The reply may come after the row was recycled for someone else: rebinding redraws
            // each row from its own person.
            listView.getAdapter().notifyDataSetChanged();
        }
    }
}
