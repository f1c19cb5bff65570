/*
 * Logs whether clearing messages succeeded; no listener is told the result.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.widgets.Logger;

class MessageClearCallback extends StatusCallback {

    final MessageApi api;

    MessageClearCallback(MessageApi api) {
        this.api = api;
    }

    @Override
    public void onResult(boolean fromCache, boolean success, Integer status) {
        Logger.log("MessagesApi", "clear messages result " + success);
    }
}
