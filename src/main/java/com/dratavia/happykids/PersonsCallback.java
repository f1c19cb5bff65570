/*
 * Receives search results as Person[] and refreshes the invite search list.
 */
package com.dratavia.happykids;

import android.view.View;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.TypedCallback;

class PersonsCallback extends TypedCallback<Person[]>{
    final InviteSearchFragment fragment;

    PersonsCallback(final InviteSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onPersonsResult(boolean fromCache, boolean success, Person[] persons) {
        // A failed search leaves the previous persons and list untouched.
        if (success) {
            this.fragment.persons = persons;
            this.fragment.recyclerView.getAdapter().notifyDataSetChanged();
            // The invite button is hidden when the result array is null and shown otherwise.
            this.fragment.rootView.findViewById(R.id.button_invite).setVisibility(this.fragment.persons == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRawResult(boolean fromCache, boolean success, Object result) {
        // The raw result is cast to Person[], so the caller must deliver that type.
        onPersonsResult(fromCache, success, (Person[]) result);
    }
}
