/*
 * Shows a shopping channel's mobile search results for a keyword inside a WebView. onCreate reads
 * the "keyword" and "channel" extras, then loadChannelPage maps the channel code to a base search
 * URL and a title and loads the URL with the keyword appended. The back key walks the WebView's
 * history before closing, and onDestroy releases the WebView.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;

import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.NavigationBar;

import java.net.URLEncoder;

public class ChannelSearchActivity extends BaseActivity{

    /**
     * Base search URLs that take the encoded keyword appended directly, so each one ends with its
     * query parameter name and "=".
     */
    private static final String JD_CHANNEL_URL ="http://m.jd.com/ware/search.action?keyword=";
    private static final String T_MALL_CHANNEL_URL ="http://s.m.taobao.com/h5?q=";
    private static final String AMAZON_CHANNEL_URL ="http://www.amazon.cn/gp/aw/s/ref=is_box_?k=";
    private static final String DANG_DANG_CHANNEL_URL ="http://search.m.dangdang.com/search.php?keyword=";

    WebView webView=null;
    LoadingDialog dialog=null;
    private NavigationBar navigationBar=null;
    private String keyWord =null;
    private String channel=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_search_layout);
        // Both fields stay null when the intent carries no extras bundle.
        Bundle extras=getIntent().getExtras();
        if(extras!=null) {
            keyWord = extras.getString("keyword");
            channel = extras.getString("channel");
        }
        loadChannelPage();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; the activity closes only when
        // there is no earlier page.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    private void loadChannelPage() {
        dialog = new LoadingDialog(this);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ChannelWebViewClient(this));
        String url=null;
        String title=null;
        // Each of the four recognised channel codes picks a base URL and a navigation-bar title
        // from string resources.
        switch (channel){
            case "jd":
                url=JD_CHANNEL_URL;
                title=getResources().getString(R.string.product_channel_jd);
                break;
            case "tmall":
                url=T_MALL_CHANNEL_URL;
                title=getResources().getString(R.string.product_channel_tmall);
                break;
            case "amazon":
                url=AMAZON_CHANNEL_URL;
                title=getResources().getString(R.string.product_channel_amazon);
                break;
            case "dangdang":
                url=DANG_DANG_CHANNEL_URL;
                title=getResources().getString(R.string.product_channel_dang_dang);
                break;
        }
        navigationBar.setMainTitle(title);
        // The keyword is URL-encoded before it is appended; for example "lego set" becomes
        // "lego+set".
        webView.loadUrl(url + URLEncoder.encode(keyWord));
        navigationBar.getLeftView().setOnClickListener(new CloseSearchClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // clearCache(false) drops the in-memory cache but keeps disk files, and it has to run
        // before destroy because a destroyed WebView can no longer be used.
        webView.clearCache(false);
        webView.destroy();
        super.onDestroy();
    }


}
