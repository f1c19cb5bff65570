/*
 * Shows one article whose id comes from the fragment's "id" argument, and closes the host activity
 * when that id is empty. Each resume shows the loading state, registers with ArticleApi and
 * requests the article through ArticleDetailCallback; each pause unregisters, so results only
 * arrive while the fragment is resumed. onViewCreated sets up the related-product list, the
 * WebView with its "android" JavaScript bridge, the share URL and the button listeners. The like
 * button and the share popup read the article field, so they only work once it holds data.
 */
package com.dratavia.happykids.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.InformationData;
import com.dratavia.happykids.pojo.ProductsData;
import com.dratavia.happykids.pojo.UserData;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.ArticleApi;
import com.dratavia.happykids.ptapi.WebJsInterface;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.widgets.DebouncedClickListener;
import com.dratavia.widgets.DrawableCenterTextView;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTListView;

public class ArticleDetailFragment extends BaseFragment {
    /**
     * Read once in onCreate; used both for the info request and for the page URL.
     */
    private String articleId;
    private ArticleApi presenter;
    WebView webView;
    PopupWindow sharePopup;
    UserData user;
    InformationData article;
    ProductsData[] relatedProducts;
    String articleUrl;
    private PTListView relatedList;
    RecyclerView.Adapter relatedAdapter = new ModuleAdapter(this);
    private DrawableCenterTextView likeButton;
    DebouncedClickListener clickListener;
    DrawableCenterTextView commentButton;
    LinearLayout bottomBar;


    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // getArguments() must be non-null here, so the fragment has to be created with an arguments
       // bundle.
       articleId = getArguments().getString("id");

        // With no id the activity is finished, and neither presenter nor clickListener is created.
        if (TextUtils.isEmpty(articleId)) {
            getActivity().finish();
        } else {
            presenter = new ArticleApi();
            clickListener = new ArticleActionListener(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearCache(false) drops only the in-memory cache and keeps disk files. destroy() comes
        // last because the WebView cannot be used after it.
        webView.clearCache(false);
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, as the mirror of the register call in onResume.
        presenter.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the request so that every resume, not only the first, shows the loading state
        // until the data arrives.
        getLoadingView().setLoadingState(1);
        presenter.register(this);
        // The article is requested again on every resume, so coming back to the screen reloads it.
        presenter.getArticleInfo(articleId,new ArticleDetailCallback(this));
    }

    @Override
    public void onViewCreated(View view) {
        getLoadingView().setRetryLoadListener(new ResumeListener(this));
        relatedList = ptListView(R.id.list_relative_product);
        // Related products scroll sideways.
        relatedList.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedList.setAdapter(relatedAdapter);
        ptDraweeView(R.id.top_image).setAspectRatio(1.6f);

        webView = (WebView) view.findViewById(R.id.webView);
        // JavaScript is enabled before the bridge is added; page scripts reach WebJsInterface
        // through the global name "android".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebJsInterface(webView), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ArticleWebViewClient(this));

        // Appends the page path to AppConfig.secondaryUrl and puts the id in place of %s. For
        // example, id "42" ends in articleInfo.html?id=42. This same string is later used as the
        // share link.
        articleUrl = String.format(AppConfig.secondaryUrl + "weixin/pages/articleInfo.html?id=%s", articleId);

        Logger.debug("ArticleDetailFragment", "article url : " + articleUrl);

        view(R.id.user_icon).setOnClickListener(new AuthorClickListener(this));
        getNavigationBar().getRightView().setOnClickListener(new ArticleFooterClickListener(this));
        likeButton = (DrawableCenterTextView) view.findViewById(R.id.button_like);
        commentButton = (DrawableCenterTextView) view.findViewById(R.id.button_post_comment);
        // The repost, comment and like buttons all use the single clickListener made in onCreate.
        view.findViewById(R.id.button_post_resend).setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
        likeButton.setOnClickListener(clickListener);

        bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);
    }


    /**
     * Sets the label to the formatted getFound_zan count. It uses the orange icon and colour when
     * isFound_is_zan is true, and the grey ones otherwise. Both article and likeButton must
     * already be set.
     */
    final void updateLikeState() {
        likeButton.setText(StringUtils.formatCountString(article.getFound_zan()));
        if (article.isFound_is_zan()) {
            UiHelper.setDrawableLeft(likeButton, R.drawable.icons_18_23);
            likeButton.setTextColor(Color.rgb(255, 110, 17));
        } else {
            UiHelper.setDrawableLeft(likeButton, R.drawable.icons_18_22);
            likeButton.setTextColor(Color.rgb(100, 100, 100));
        }
    }

    /**
     * Does nothing until an article has arrived. The popup is built once and reused, but its share
     * content is refreshed on every call.
     */
    final void showSharePopup() {
        if (article == null) {
            return;
        }
        if (sharePopup == null) {
            View contentView = View.inflate(getActivity(), R.layout.share_popup, null);
            sharePopup = PopupAnimator.createPopupWindow(getActivity(), contentView);
            contentView.findViewById(R.id.cancel).setOnClickListener(new ArticleBackClickListener(this));
        }
        ShareView shareView = (ShareView) sharePopup.getContentView().findViewById(R.id.share);
        shareView.setShareContent(article.getTitle(), article.getSubtitle(), articleUrl);
        shareView.setScreenFlag(1);
        shareView.setShareListener(new DialogDismissListener(this));
        // The share image is optional. Without a cover picture, no image URL is passed.
        if (article.getCoverpic() != null) {
            shareView.setShareImageUrl(article.getCoverpic().getUrl());
        }
        PopupAnimator.showSlideUp(sharePopup);
    }

    /**
     * Safe to call before the popup exists; it only dismisses a popup that was already created.
     */
    void dismissSharePopup() {
        if (sharePopup != null) {
            PopupAnimator.dismissSlideDown(sharePopup);
        }
    }

}
