/*
 * Send callback that counts down pending actions during a flush and disconnects once the count
 * reaches zero.
 */
package com.dratavia.happykids.stats;

import com.dratavia.mtlib.socket.SendCallback;

class ReportCountdownListener implements SendCallback {
    final StatsReporter owner;

    ReportCountdownListener(StatsReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onSent(int value) {
		// Sends that happen outside a flush leave the count untouched.
		if (owner.sending) {
			owner.pendingCount -= 1;
			if(owner.pendingCount <= 0) {
				owner.disconnectClient();
			}
		}
	}
}
