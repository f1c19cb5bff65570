/*
 * Intercepts web view URLs whose host and path start with a configured prefix and turns them into
 * a payment request. handle reads the trade number, s_id and pay phase from the URL's query and
 * builds a quoted key=value order string. It stores the parsed order ids on the hosting
 * TradeWebViewActivity and posts a PayRunnable to the trade executor. isURLSupported decides which
 * URLs reach handle.
 */
package com.alibaba.sdk.android.trade.handler;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.ArrayList;
import java.util.List;

public class PayOverrideHandler implements OverrideURLHandler {

    static final String TAG = PayOverrideHandler.class.getSimpleName();

    private String[] prefixes;

    public PayOverrideHandler(String[] prefixes) {
        this.prefixes = prefixes;
    }

    /**
     * Takes the text after the first occurrence of open, up to the first occurrence of close or to
     * the end when close is null. When substring throws, the stack trace is printed and the input
     * string is returned unchanged.
     */
    static String substringBetween(String str, String open, String close) {
        int start = str.indexOf(open);
        int offset = open.length();
        try {
            if (close != null) {
                str = str.substring(start + offset, str.indexOf(close));
            } else {
                str = str.substring(start + offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    @Override
    public boolean handle(WebView webView, String url) {

        final Uri uri = Uri.parse(url);

        String tradeNo = uri.getQueryParameter("alipay_trade_no");
        // alipay_trade_no is preferred and trade_nos is the fallback, and pay_phase_id backs up
        // payPhaseId in the same way below.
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
        // The pay phase is appended only when it is present and non-empty.
        if (!TextUtils.isEmpty(payPhaseId)) {
            requestString.append("&payPhaseId=\"").append(payPhaseId).append("\"");
        }
        final String payParam = requestString.toString();
        String orderIdStr = uri.getQueryParameter("pay_order_id");
        List<Long> orderIdList = new ArrayList<Long>();
        // A missing or empty pay_order_id gives an empty list, while any entry that is not a long
        // makes parseLong throw out of handle.
        if (!TextUtils.isEmpty(orderIdStr)) {
            String[] orderIdStrArr = orderIdStr.split(",");
            for (String oidStr : orderIdStrArr) {
                orderIdList.add(Long.parseLong(oidStr));
            }
        }

        // The web view must be hosted by a TradeWebViewActivity, otherwise this cast throws.
        final TradeWebViewActivity activity = (TradeWebViewActivity) webView.getContext();
        activity.orderIds = orderIdList;

        TradeConfig.executorService.postTask(new PayRunnable(this, activity, payParam));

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
