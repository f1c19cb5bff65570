/*
 * Logs each session state change that the Alibaba login service reports, which happens once
 * AliInitCallback registers this listener. It reuses the TAG of the app held by that callback.
 */
package com.dratavia.happykids;

import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.dratavia.widgets.Logger;

class AliSessionListener implements SessionListener {
    final AliInitCallback callback;

    AliSessionListener(final AliInitCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void onStateChanged(Session session) {
        // The service may pass a null session, so this check prevents calling getUserId on null.
        if (session != null) {
            Logger.debug(this.callback.app.TAG, "session状态改变" + session.getUserId() + session.getUser() + session.isLogin());
        } else {
            Logger.debug(this.callback.app.TAG, "session is null");
        }
    }
}
