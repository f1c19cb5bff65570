/*
 * Chooses, once at construction, a delegate handler for payment URLs opened in a WebView and
 * forwards both interface calls to it. The constructor first builds the URL pattern list from
 * configuration or built-in defaults. It then prefers PayOverrideHandler when the Alipay PayTask
 * class can be loaded, and otherwise PayproOverrideHandler when this app declares an activity for
 * the mobile pay action. Both delegates are created by reflection and receive the same pattern
 * list. With no delegate, no URL is supported and nothing is handled.
 */
package com.alibaba.sdk.android.trade.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Alipay urlhandler
 * 
 */
public class AlipayUrlHandler implements OverrideURLHandler {
    private static final String TAG = AlipayUrlHandler.class.getSimpleName();
    /**
     * Set only in the constructor; it stays null when neither payment path is available, and both
     * overridden methods then return false.
     */
    private OverrideURLHandler payHandler;

    /**
     * Constructor
     * 
     * @param context
     *            context
     * @param env
     *            Environment
     * @param config
     *            PluginConfiguration
     */
    public AlipayUrlHandler(Context context, Environment env, PluginConfigurations config) {
        String[] supportURLs;
        {
            // Initially the support URLs for trade pay request includes:
            // maliprod.alipay.com/w/trade_pay.do
            // maliprod.alipay.com/batch_payment.do
            // mclient.alipay.com/w/trade_pay.do
            // mclient.alipay.com/batch_payment.do
            String supportURLsString = config.getStringValue(env.name() + "_PAY_OVERRIDE_URLS_2");
            if (supportURLsString == null) {
                supportURLs = new String[] { "maliprod.alipay.com/w/trade_pay.do",
                        "maliprod.alipay.com/batch_payment.do", "mclient.alipay.com/w/trade_pay.do",
                        "mclient.alipay.com/batch_payment.do" };
            } else {
                // inject new support urls for trade pay request
                supportURLs = supportURLsString.split("[,]");
            }
        }

        boolean alipayTaskAvailable = false;
        {
            // try to check alipay task
            try {
                // Only whether the class loads matters; any Throwable, including a missing class
                // error, leaves the flag false.
                Class.forName("com.alipay.sdk.app.PayTask");
                alipayTaskAvailable = true;
            } catch (Throwable e) {
                AliSDKLogger.i(TAG, "No alipay task is detected");
            }
        }

        if (alipayTaskAvailable) {
            try {
                Class clazz = Class.forName("com.alibaba.sdk.android.trade.handler.PayOverrideHandler");
                Constructor constructor = clazz.getConstructor(String[].class);
                // The (Object) cast passes the array as the single constructor argument instead of
                // spreading its elements as separate varargs.
                payHandler = OverrideURLHandler.class.cast(constructor.newInstance((Object) supportURLs));

                AliSDKLogger.i(TAG, "Alipay is chosen for trade pay support");
            } catch (Throwable e) {
                // Any reflection failure clears the delegate so the Alipay pro check below still
                // runs.
                payHandler = null;
            }
        }

        if (payHandler == null) {
            // try to check alipaypro activity
            try {
                Intent intent = new Intent();
                // Limiting the query to this app's own package means only activities declared by
                // this app for the action count.
                intent.setPackage(context.getPackageName());
                intent.setAction("com.alipay.mobilepay.android");
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(
                        intent, 0);
                if (resolveInfos.size() > 0) {
                    Class clazz = Class.forName("com.alibaba.sdk.android.trade.handler.PayproOverrideHandler");
                    Constructor constructor = clazz.getConstructor(Context.class, String[].class);
                    payHandler = OverrideURLHandler.class.cast(constructor.newInstance(context, supportURLs));
                    AliSDKLogger.i(TAG, "Alipaypro is chosen for trade pay support");
                } else {
                    AliSDKLogger.i(TAG, "No alipay pro activity is detected");
                }
            } catch (Throwable e) {
            }
        }

        // Reached with null when both checks failed; the handler stays usable but inert.
        if (payHandler == null) {
            AliSDKLogger.w(TAG, "No alipay is chosen for trade pay support");
        }
    }

    @Override
    public boolean isURLSupported(String url) {
        if (payHandler != null) {
            return payHandler.isURLSupported(url);
        }
        return false;
    }

    @Override
    public boolean handle(WebView webView, String url) {
        if (payHandler != null) {
            return payHandler.handle(webView, url);
        }

        return false;
    }
}
