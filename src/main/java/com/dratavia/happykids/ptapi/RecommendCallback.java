/*
 * Passes the parsed Person array from getStars and its success flag to a PeopleListener, with no
 * offset, since getStars sends none.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

class RecommendCallback extends TypedCallback<Person[]> {
    final UserApi owner;
    final PeopleListener listener;

    RecommendCallback(UserApi owner, PeopleListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void deliver(boolean cached, boolean success, Person[] result) {
        listener.onPeopleLoaded(success, result);
    }
}
