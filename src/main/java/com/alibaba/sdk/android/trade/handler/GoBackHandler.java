/*
 * Handles a back action in a web view by going back in its history, or, when there is no history,
 * by finishing the hosting activity with a success result. It acts only for scenario 2 with a web
 * view present and returns false in every other case.
 */
package com.alibaba.sdk.android.trade.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.ui.bus.handler.HandlerAction;
import com.alibaba.sdk.android.ui.bus.handler.HandlerContext;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

public class GoBackHandler implements HandlerAction {

    private HandlerInfo handlerInfo;

    public GoBackHandler(HandlerInfo handlerInfo) {
        this.handlerInfo = handlerInfo;
    }

    @Override
    public boolean execute(HandlerContext handlerContext) {
        boolean result = false;
        if (handlerContext.getScenario() == 2) {
            WebView webView = handlerContext.webView;
            if (webView != null) {
                if (!webView.canGoBack()) {
                    // The web view's context must be an Activity, otherwise this cast throws.
                    Activity activity = (Activity)webView.getContext();
                    Intent data = new Intent();
                    // An empty result Intent is sent back with the success code.
                    activity.setResult(ResultCode.SUCCESS.code, data);
                    activity.finish();
                } else {
                    webView.goBack();
                }

                result = true;
            }
        }

        return result;
    }
}
