/*
 * Passes a parsed TryListItem page to a TrialListListener with the offset getTrialList sent; the
 * listener takes success before offset.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.TryListItem;

class TrialListCallback extends TypedCallback<TryListItem[]> {
    final TrialApi owner;
    final TrialListListener listener;
    final int page;

    TrialListCallback(TrialApi owner, TrialListListener listener, int page) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void deliver(boolean cached, boolean success, TryListItem[] result) {
        listener.onTrialsLoaded(success, page, result);
    }
}
