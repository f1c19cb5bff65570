/*
 * Reloads the try list from offset 0, with the fragment receiving the result. It first resets the
 * adapter's load state and shows its footer.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.ptapi.TrialApi;

class RefreshRunnable implements Runnable {

    final RefreshHandler handler;

    RefreshRunnable(RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.adapter.resetLoadState();
        handler.fragment.adapter.setFooterHidden(false);
        TrialApi.getInstance().getTrialList(0, handler.fragment);
    }
}
