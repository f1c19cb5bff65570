/*
 * Handler for the button on the viewer's own profile, which reads "edit profile". It starts an
 * activity from an Intent that names PersonFragment.
 */
package com.dratavia.happykids.discovery;

import android.content.Intent;
import android.view.View;

import com.dratavia.happykids.me.PersonFragment;

class OpenPersonClickListener implements View.OnClickListener {
    final PersonalDiscoveryFragment fragment;

    OpenPersonClickListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PersonFragment.class);
        fragment.startActivity(intent);
    }
}
