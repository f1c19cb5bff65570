/*
 * Registers a session listener once the Alibaba SDK finishes initializing. The SDK calls onSuccess
 * or onFailure, and each outcome only writes a debug line under the app's TAG.
 */
package com.dratavia.happykids;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.dratavia.widgets.Logger;

class AliInitCallback implements InitResultCallback {
    final HappyKidsApp app;

    AliInitCallback(final HappyKidsApp app) {
        this.app = app;
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.debug(app.TAG, "ali init failed");
    }

    @Override
    public void onSuccess() {
        Logger.debug(app.TAG, "ali init success");
        // The listener is attached only after a successful init. If init fails, the login service
        // is never given a listener.
        AlibabaSDK.getService(LoginService.class).setSessionListener(new AliSessionListener(this));
    }
}
