/*
 * Socket message handler that starts a flush of stored actions when a message of type 2 arrives;
 * it ignores all other types.
 */
package com.dratavia.happykids.stats;

import com.dratavia.mtlib.socket.MessageHandler;
import com.dratavia.mtlib.socket.SocketMessage;

class SessionCallback extends MessageHandler {
    final StatsReporter owner;

    SessionCallback(StatsReporter owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(SocketMessage message) {
        if (message.getType() == 2) {
            owner.flushPendingActions();
        }
    }
}
