/*
 * Opens the followed-users list for the viewed user when the follow-count area is tapped, passing
 * the uid and the person's care total as "total". While the shown count is "0" the tap does
 * nothing.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.me.FocusListFragment;

class FocusAreaClickListener implements View.OnClickListener {
    final PersonalDiscoveryFragment fragment;

    FocusAreaClickListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (!"0".equals(fragment.focusNum.getText())) {
            Bundle args = new Bundle();
            args.putString("uid", fragment.uid);
            // Requires person to be loaded; PersonLoadCallback sets it.
            args.putString("total", fragment.person.getCare());
            FragmentContainerActivity.startFragment(fragment.getActivity(), FocusListFragment.class.getName(), args);
        }
    }
}
