package com.dratavia.happykids.discovery;

import android.view.View;
import android.widget.Button;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.BooleanListener;

/**
 * Updates the tapped button in place, then rebinds the rows. On success "1" becomes "3" and any
 * other value becomes "2". A failure changes nothing.
 */
class FollowCallback implements BooleanListener {
    final PersonListAdapter adapter;
    final Person person;
    final View focusButton;

    FollowCallback(PersonListAdapter adapter, Person person, View focusButton) {
        this.adapter = adapter;
        this.person = person;
        this.focusButton = focusButton;
    }

    @Override
    public void onResult(boolean isSucceed) {
        if (isSucceed) {
            if ("1".equals(person.getContact())) {
                person.setContact("3");
                ((Button) focusButton).setText("已关注");
            } else {
                person.setContact("2");
                ((Button) focusButton).setText("互相关注");
            }

            ((Button) focusButton).setTextColor(focusButton.getResources().getColor(R.color.sub_text_color));
            focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
            // Clicks stay with the adapter, so the next tap reads the updated contact and offers
            // unfollow.
            focusButton.setOnClickListener(adapter.fragment.resultAdapter);
            // The reply may come after the row was recycled for someone else: rebinding redraws
            // each row from its own person.
            adapter.notifyDataSetChanged();
        }
    }
}
