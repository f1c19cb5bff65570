/*
 * Reports a single parsed Person for getUserInfo; on failure it passes null, so the listener must
 * read null as a failed load.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

class PersonCallback extends TypedCallback<Person> {
    final UserApi owner;
    final PersonListener listener;

    PersonCallback(UserApi owner, PersonListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void deliver(boolean cached, boolean success, Person result) {
        if (success) listener.onPersonLoaded(result);
        else listener.onPersonLoaded(null);
    }
}
