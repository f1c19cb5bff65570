/*
 * Opens a person's discovery page when their background image is tapped. It starts
 * PersonalDiscoveryFragment inside the container activity, with the person's uid as its argument.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Person;

class OpenDiscoveryClickListener implements android.view.View.OnClickListener {
    final HotDaAdapter adapter;
    final Person person;

    OpenDiscoveryClickListener(HotDaAdapter adapter, Person person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public void onClick(View view) {

        Bundle bundle = new Bundle();
        // Only the uid is passed, under the key "person", not the whole Person object.
        bundle.putString("person", person.getUid());
        FragmentContainerActivity.startFragment(adapter.listView.getContext(), PersonalDiscoveryFragment.class.getName(), bundle);
    }
}
