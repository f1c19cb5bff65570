/*
 * Sets the WebView height from a string, parsed as a float and truncated, e.g. "312.7" gives 312;
 * a non-numeric string throws NumberFormatException. As it changes a view, it must run on the main
 * thread.
 */
package com.dratavia.happykids.ptapi;

import android.view.ViewGroup;

class WebViewHeightUpdater implements Runnable {
    final WebJsInterface owner;
    final String heightValue;

    WebViewHeightUpdater(WebJsInterface owner, String heightValue) {
        this.owner = owner;
        this.heightValue = heightValue;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = owner.mWebView.getLayoutParams();
        params.height = (int) Float.parseFloat(heightValue);
        owner.mWebView.setLayoutParams(params);
    }
}
