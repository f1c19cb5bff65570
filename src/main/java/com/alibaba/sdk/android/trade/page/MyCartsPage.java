/*
 * Shows the user's shopping cart: show looks up CartService from AlibabaSDK and asks it to display
 * the cart.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;

/**
 * Page to showMyCarts.
 */
public class MyCartsPage extends Page {

    public MyCartsPage() {
        // No target or params are kept, so params stays null.
        super(null);
    }

    @Override
    public void show(TaokeParams taokeParams, Activity activity, UiSettings webViewUISettings, TradeProcessCallback callback) {
        CartService mCartService = AlibabaSDK.getService(CartService.class);
        // Only the activity and callback reach the service; TaokeParams and UI settings are
        // ignored.
        mCartService.showCart(activity, callback);
    }
}
