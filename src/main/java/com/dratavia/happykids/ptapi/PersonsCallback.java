/*
 * Passes the Person array found by a user search, with its success flag, to a SearchListener; the
 * cached flag is dropped.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

class PersonsCallback extends TypedCallback<Person[]> {
    final UserApi owner;
    final SearchListener listener;

    PersonsCallback(UserApi owner, SearchListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void deliver(boolean cached, boolean success, Person[] result) {
        listener.onSearchResult(success,result);
    }
}
