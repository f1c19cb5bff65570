/*
 * Passes a parsed Person array page of fans to a PeoplePageListener together with the offset
 * getFans sent; the cached flag is dropped.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

class PeopleCallback extends TypedCallback<Person[]> {
    final UserApi owner;
    final PeoplePageListener listener;
    final int page;

    PeopleCallback(UserApi owner, PeoplePageListener listener, int page) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void deliver(boolean cached, boolean success, Person[] result) {
        listener.onPeopleLoaded(page, success, result);
    }
}
