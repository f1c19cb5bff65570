/*
 * Intercepts web view URLs that match a configured host-and-path prefix and starts a payment
 * activity for them. handle builds the same quoted order string as PayOverrideHandler from the
 * URL's query and stores the parsed order ids on the hosting TradeWebViewActivity. It then
 * launches an Intent with action com.alipay.mobilepay.android, limited to this app's package, and
 * asks for a result under RequestCode.OPEN_PAY. isURLSupported decides which URLs are routed here.
 */
package com.alibaba.sdk.android.trade.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.sdk.android.system.RequestCode;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.ArrayList;
import java.util.List;

public class PayproOverrideHandler implements OverrideURLHandler {

    private static final String TAG = PayproOverrideHandler.class.getSimpleName();

    private String[] prefixes;

    /**
     * Used only for its package name, which limits where the payment Intent can go.
     */
    private Context context;

    public PayproOverrideHandler(Context context, String[] prefixes) {
        this.prefixes = prefixes;
        this.context = context;
    }

    @Override
    public boolean handle(WebView webView, String url) {

        if (AliSDKLogger.isDebugEnabled()) {
            AliSDKLogger.d(TAG, "Alipay-pro handler begins to invoke alipay-pro activity");
        }

        final Uri uri = Uri.parse(url);

        // alipay_trade_no is preferred and trade_nos is the fallback, and pay_phase_id backs up
        // payPhaseId in the same way below.
        String tradeNo = uri.getQueryParameter("alipay_trade_no");
        if (tradeNo == null) {
            tradeNo = uri.getQueryParameter("trade_nos");
        }
        String payPhaseId = uri.getQueryParameter("payPhaseId");
        if (payPhaseId == null) {
            payPhaseId = uri.getQueryParameter("pay_phase_id");
        }
        String s_id = uri.getQueryParameter("s_id");
        StringBuilder requestString = new StringBuilder();
        // For trade number 123 and s_id abc this builds
        // trade_no="123"&extern_token="abc"&partner="PARTNER_TAOBAO_ORDER", and a missing value
        // appears as the text null.
        requestString.append("trade_no=\"").append(tradeNo);
        requestString.append("\"&extern_token=\"").append(s_id);
        requestString.append("\"&partner=\"").append("PARTNER_TAOBAO_ORDER");
        requestString.append("\"");
        if (!TextUtils.isEmpty(payPhaseId)) {
            requestString.append("&payPhaseId=\"").append(payPhaseId).append("\"");
        }
        final String payParam = requestString.toString();
        // Here a missing "pay_order_id" gives an empty list, and each comma-separated entry must
        // parse as a long.
        String orderIdParam = uri.getQueryParameter("pay_order_id");
        // A present but empty value is not skipped: it splits into one empty entry, which
        // parseLong rejects.
        String[] orderIdStrArr = orderIdParam == null ? new String[0] : orderIdParam.split(",");
        List<Long> orderIdList = new ArrayList<Long>(orderIdStrArr.length);
        for (String oidStr : orderIdStrArr) {
            orderIdList.add(Long.parseLong(oidStr));
        }

        Intent intent = new Intent();
        // setPackage makes the Intent resolve only to components in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.setAction("com.alipay.mobilepay.android");
        intent.putExtra("order_info", payParam);
        // The web view must be hosted by a TradeWebViewActivity, otherwise this cast throws.
        final TradeWebViewActivity activity = (TradeWebViewActivity)webView.getContext();

        // The ids are set before startActivityForResult, so they are in place before any result
        // can arrive.
        activity.orderIds = orderIdList;

        activity.startActivityForResult(intent, RequestCode.OPEN_PAY);

        return true;
    }

    @Override
    public boolean isURLSupported(String url) {
        boolean isSupported = false;

        if (url != null) {
            if (url.startsWith("http://") && url.length() > 7) {
                url = url.substring(7);
            } else if (url.startsWith("https://") && url.length() > 8) {
                url = url.substring(8);
            }
            for (String prefix : prefixes) {
                if (url.startsWith(prefix)) {
                    isSupported = true;
                    break;
                }
            }
        }
        return isSupported;
    }

}
