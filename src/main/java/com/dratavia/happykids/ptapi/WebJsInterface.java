/*
 * Methods that page JavaScript can call on the hosting web view: opening a product detail screen
 * and reporting a new content height. onOpenProduct records a stats action, then starts
 * ProductDetailFragment in a FragmentContainerActivity with the id stored as text under "pid".
 * onSizeChanged hands the height to a WebViewHeightUpdater posted to the view.
 */
package com.dratavia.happykids.ptapi;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.Logger;

/**
 * Description : js交互类
 */
public class WebJsInterface {
    View mWebView;

    public WebJsInterface(View view) {
        mWebView = view;
    }

    /**
     * 打开商品详情
     * @param pId
     */
    @JavascriptInterface
    public void onOpenProduct(int pId) {
        Logger.debug("!!!!!pid : " + pId);
        StatsRecorder.recordAction(1112);
        Bundle args = new Bundle();
        args.putString("pid", String.valueOf(pId));
        FragmentContainerActivity.startFragment(mWebView.getContext(), ProductDetailFragment.class.getName(), args);
    }

    /**
     * 更新高度
     * @param height
     */
    @JavascriptInterface
    public void onSizeChanged(String height) {
        Logger.debug("!!!!!height : " + height);
        // JavaScript interface methods run off the UI thread, so the update is posted to run on
        // the view's UI thread.
        mWebView.post(new WebViewHeightUpdater(this,height));
    }
}
