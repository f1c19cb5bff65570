/*
 * Opens the article detail screen for one related article in the fragment container activity. It
 * passes the article id as a string under "id", after recording a stats action.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.happykids.stats.StatsRecorder;

class RelatedArticleClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	final ProductRelatedArticle article;

	RelatedArticleClickListener(ProductDetailFragment fragment, ProductRelatedArticle article) {
		this.fragment = fragment;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		StatsRecorder.recordAction(2907);
		Bundle args = new Bundle();
		args.putString("id", String.valueOf(article.getId()));
		FragmentContainerActivity.startFragment(fragment.getActivity(),
			com.dratavia.happykids.home.ArticleDetailFragment.class.getName(),
			args);
	}
}
