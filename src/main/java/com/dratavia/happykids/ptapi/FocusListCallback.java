/*
 * Passes a parsed Person array page of followed users to a FocusListener with the offset getCares
 * sent; the cached flag is dropped.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Person;

class FocusListCallback extends TypedCallback<Person[]> {
    final UserApi owner;
    final FocusListener listener;
    final int page;

    FocusListCallback(UserApi owner, FocusListener listener, int page) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void deliver(boolean cached, boolean success, Person[] result) {
        listener.onFocusLoaded(page,success, result);
    }
}
