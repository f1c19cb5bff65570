/*
 * A WebView activity for trade pages that runs in one of two modes, chosen in onCreate before the
 * base class setup. In showPage mode, used when the caller extra is "showPage" and remote config
 * "trade.showpage.behavior" is not "trade", it uses TradeTaeWebView with a plain WebViewClient and
 * WebChromeClient. Otherwise it uses TradeWebViewClient together with the base-class web view and
 * chrome client. The caller value is saved with the instance state so recreation picks the same
 * mode. setResult posts a PaySuccessTask and closes, a back press reports USER_CANCEL, and
 * onDestroy removes cookies except in showPage mode or when a degrade flag is set.
 */
package com.alibaba.sdk.android.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.webview.BaseWebViewActivity;
import com.alibaba.sdk.android.webview.TaeWebView;

import java.util.List;

public class TradeWebViewActivity extends BaseWebViewActivity {
    private static final String LOG_TAG = TradeWebViewActivity.class.getSimpleName();
    /**
     * Must be set before any of the create* overrides below run, since each of them branches on
     * it.
     */
    private boolean isShowPage;
    
    /**
     * 订单号列表
     */
    public List<Long> orderIds;
    
    @Override
    protected TaeWebView createTaeWebView() {
    	if(isShowPage) {
    		return new TradeTaeWebView(this, this);
    	}
        return super.createTaeWebView();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	String caller = null;
    	// A saved instance state takes priority over the launching intent, so the mode survives
    	// recreation.
    	if(savedInstanceState != null) {
    		caller = savedInstanceState.getString("caller");
    	}
    	if(caller == null && getIntent() != null && getIntent().getExtras() != null) {
    		caller = getIntent().getExtras().getString("caller");
    	}
    	String showPageBehavior = null;
    	if(TradeConfig.accessController != null) {
    		showPageBehavior = TradeConfig.accessController.getConfigProperty("trade.showpage.behavior");
    	}
    	// For example, caller "showPage" with no configured behavior gives true. Caller "showPage"
    	// with behavior "trade", or any other caller, gives false.
    	isShowPage = "showPage".equals(caller)
    			&& !"trade".equals(showPageBehavior);
    	
		super.onCreate(savedInstanceState);
    }
    
    @Override
    protected WebViewClient createWebViewClient() {
    	if(isShowPage) {
    		return new WebViewClient();
    	}
        return new TradeWebViewClient(this);
    }
    
    @Override
    protected WebChromeClient createWebChromeClient() {
    	if(isShowPage) {
    		return new WebChromeClient();
    	}
    	return super.createWebChromeClient();
    }

    @Override
    public void onBackPressed() {
        // The cancel result is reported before the base class handles the back press and closes
        // the page.
        onFailure(ResultCode.USER_CANCEL);
        super.onBackPressed();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        if(intent != null) {
            String url = intent.getStringExtra("url");
            if(url != null) {
                // The new URL is loaded into the existing web view instead of creating a new page.
                // Intents without a "url" extra are ignored.
                taeWebView.loadUrl(url);
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
    	// This saved value is read back first in onCreate, so a recreated activity keeps its
    	// showPage or trade mode.
    	outState.putString("caller", getIntent().getStringExtra("caller"));
    }
    
    /**
     * 在UI线程回调支付成功结果，并关闭页面
     */
    public void setResult(TradeResult result) {
        if (CallbackContext.tradeProcessCallback != null) {
            // The payment result is posted only when a callback is registered, but the page
            // finishes in either case.
            TradeConfig.executorService.postUITask(new PaySuccessTask(this, result));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(AliSDKLogger.isDebugEnabled()) {
            AliSDKLogger.d(LOG_TAG, "remove cookies");
        }
        // Cookies are kept in showPage mode, and also when either degrade property equals "T".
        if(!isShowPage
        		&& !"T".equals(AlibabaSDK.getGlobalProperty("DEGRADE_NOT_LOGIN"))
        		&& !"T".equals(AlibabaSDK.getGlobalProperty("AUTO_DEGRADE_NOT_LOGIN"))) {
        	TradeConfig.cookieService.removeCookies();
        }
    }
}
