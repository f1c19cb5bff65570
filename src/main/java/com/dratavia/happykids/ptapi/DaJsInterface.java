/*
 * Methods that page JavaScript can call: onBack closes the hosting screen, and onPop shows an
 * alert with the given message.
 */
package com.dratavia.happykids.ptapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;

public class DaJsInterface {
    private View mWebView;

    public DaJsInterface(View view) {
        mWebView = view;
    }

    /**
     * The view's context must be an Activity, because it is cast before finish is called.
     */
    @JavascriptInterface
    public void onBack() {
        ((Activity) mWebView.getContext()).finish();
    }

    @JavascriptInterface
    public void onPop(String msg){
        new AlertDialog.Builder(mWebView.getContext()).setMessage(msg)
                .setTitle("注意")
                .setPositiveButton("确定", new DismissClickListener(this) ).show();
    }
}
