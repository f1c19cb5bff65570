/*
 * Opens the fans list for the viewed user when the fans area is tapped, passing the uid and the
 * person's fans total. While the shown count is "0" the tap does nothing.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.me.FansFragment;

class FansAreaClickListener implements View.OnClickListener {
    final PersonalDiscoveryFragment fragment;

    FansAreaClickListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (!"0".equals(fragment.fansNum.getText())) {
            Bundle args = new Bundle();
            args.putString("uid", fragment.uid);
            // The total comes from the loaded person, not from the on-screen number that the
            // follow callbacks change locally.
            args.putString("total", fragment.person.getFans());
            FragmentContainerActivity.startFragment(fragment.getActivity(), FansFragment.class.getName(), args);
        }
    }
}
