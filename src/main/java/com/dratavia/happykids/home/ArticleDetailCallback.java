/*
 * Fills an article detail fragment's views when its article, author and related products arrive.
 * With new data it stores all three on the fragment and sets the cover, title, related area,
 * author and like state. It also loads the article page in the web view, sets the comment count
 * and shows or hides the bottom bar. Without new data it only sets the loading view's state,
 * choosing by whether an article was already shown.
 */
package com.dratavia.happykids.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.InformationData;
import com.dratavia.happykids.pojo.ProductsData;
import com.dratavia.happykids.pojo.UserData;
import com.dratavia.happykids.ptapi.HomeDataTypes;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTDraweeView;

/**
 * 
 * 文章详情回调
 * 
 */
class ArticleDetailCallback extends HomeDataTypes {
	
	final ArticleDetailFragment fragment;
	
	ArticleDetailCallback(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean success, boolean hasDataToLoad,
	                     InformationData article, UserData user,
	                     ProductsData[] relatedProducts) {
		// getResources() throws on a fragment that is not attached, so late results are dropped
		// here.
		if(!fragment.isAdded()) {
			return;
		}
		if(hasDataToLoad) {
			fragment.article = article;
			fragment.user = user;
			fragment.relatedProducts = relatedProducts;
			// Reads the article argument directly, so article and user must be non-null whenever
			// hasDataToLoad is true.
			UiHelper.setImageUrl(fragment.ptDraweeView(R.id.top_image),article.getCoverpic().getUrl());
			fragment.textView(R.id.article_title).setText(fragment.article.getTitle());
			// A first product id of "0" counts as an empty list and hides the related area. Any
			// other first id shows the area and refreshes its adapter.
			if(fragment.relatedProducts == null
					|| fragment.relatedProducts.length == 0
					|| "0".equals(fragment.relatedProducts[0].getId())) {
				fragment.view(R.id.relative_area).setVisibility(View.GONE);
			} else {
				fragment.view(R.id.relative_area).setVisibility(View.VISIBLE);
				fragment.relatedAdapter.notifyDataSetChanged();
			}
			
			fragment.getLoadingView().setLoadingState(3);

			UiHelper.setImageUrl((PTDraweeView) fragment.view(R.id.user_icon), fragment.user.getPortrait().getUrl());
			((TextView)fragment.view(R.id.user_name)).setText(fragment.user.getNickname());
			
			if(TextUtils.isEmpty(fragment.user.getRolenote())) {
				fragment.view(R.id.user_rolenote).setVisibility(View.GONE);
			} else{
				((TextView)fragment.view(R.id.user_rolenote)).setText(fragment.user.getRolenote());
			}
			
			// The extra parameters are joined with "&", which assumes articleUrl already has a
			// query part. For example, a scaled density of 2.0 adds "&isandroid=true&dpi=2.0".
			fragment.webView.loadUrl(fragment.articleUrl + "&isandroid=true&dpi="+fragment.getResources().getDisplayMetrics().scaledDensity);
			
			Logger.debug("ArticleDetailFragment", "mWebView url : " + fragment.webView.getUrl());
			
			fragment.updateLikeState();
			
			// A count that is not numeric leaves the button's earlier text in place.
			if (StringUtils.isNumeric(fragment.article.getFound_comments())) {
				fragment.commentButton.setText(fragment.article.getFound_comments());
			}
			
			String fid = article.getSource_fid();
			
			// Every action in ArticleActionListener sends this source fid, and an empty or "0"
			// value hides the bar.
			if (TextUtils.isEmpty(fid) || "0".equals(fid)) {
				fragment.bottomBar.setVisibility(View.GONE);
			} else {
				fragment.bottomBar.setVisibility(View.VISIBLE);
			}
		} else if(fragment.article == null) {
			fragment.getLoadingView().setLoadingState(4);
		} else {
			fragment.getLoadingView().setLoadingState(3);
		}
	}
	
}
