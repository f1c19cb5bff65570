/*
 * Shows the user's order list. It stores an order status and an all-orders flag as params, then
 * hands itself to OrderPageHelper on show.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.order.OrderPageHelper;
import com.alibaba.sdk.android.webview.UiSettings;

/**
 * Page to myOrders.
 */
public class MyOrdersPage extends Page {

    public MyOrdersPage(int status, boolean allOrder) {
        super(null);
        // Stored as a boxed Integer and Boolean; show passes the page itself, not these values, to
        // OrderPageHelper.
        this.setParam("status", status);
        this.setParam("allOrder", allOrder);
    }

    @Override
    public void show(TaokeParams taokeParams, Activity activity, UiSettings uiSettings, TradeProcessCallback callback) {
        // TaokeParams and UI settings are not forwarded.
        OrderPageHelper.INSTANCE.showMyOrders(this, activity, callback);
    }
}
