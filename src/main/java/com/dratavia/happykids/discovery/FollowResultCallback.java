/*
 * Applies a finished follow request to the header. On success it raises the shown fans count,
 * moves the person's contact code to the mutual or one-way followed state and repaints the button.
 * On failure nothing changes.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.BooleanListener;

class FollowResultCallback implements BooleanListener {
    final PersonalDiscoveryFragment fragment;

    FollowResultCallback(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            int fans = 0;
            try {
                // Text that cannot be parsed counts as 0, so the label then shows 1.
                fans = Integer.parseInt(String.valueOf(fragment.fansNum.getText()));
            } catch (Exception ex) {
                // ignore
            }
            fragment.fansNum.setText(String.valueOf(fans + 1));
            // A contact of "4" becomes "2" with the mutual-follow label; any other value becomes
            // "3" with the followed label. These are the same codes and looks that updateHeader
            // uses.
            if ("4".equals(fragment.person.getContact())) {
                fragment.person.setContact("2");
                fragment.focusText.setText("互相关注");
                fragment.focusIcon.setImageResource(R.drawable.icons_14_12);
                fragment.focusText.setTextColor(fragment.focusText.getResources().getColor(R.color.home_tab_color));
                fragment.focusButton.setBackgroundResource(R.drawable.focus_bg_hl_big);
            } else {
                fragment.person.setContact("3");
                fragment.focusText.setText("已关注");
                fragment.focusIcon.setImageResource(R.drawable.icons_14_11);
                fragment.focusText.setTextColor(fragment.focusText.getResources().getColor(R.color.home_tab_color));
                fragment.focusButton.setBackgroundResource(R.drawable.focus_bg_hl_big);
            }
            // From now on the button opens the unfollow dialog instead of following again.
            fragment.focusButton.setOnClickListener(new FollowButtonClickListener(this));
        }
    }
}
