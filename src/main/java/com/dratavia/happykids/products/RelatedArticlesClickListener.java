/*
 * Shows the full list of related articles by replacing the activity's content area with a new
 * topic fragment. The transaction is added to the back stack, so Back returns to the product.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.happykids.stats.StatsRecorder;

class RelatedArticlesClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	final ProductRelatedArticle[] articles;

	RelatedArticlesClickListener(ProductDetailFragment fragment, ProductRelatedArticle[] articles) {
		this.fragment = fragment;
		this.articles = articles;
	}

	@Override
	public void onClick(View v) {
		// This local named fragment shadows the field, which is reached as this.fragment below.
		ProductTopicFragment fragment = new ProductTopicFragment();
		fragment.setRelatedArticles(articles);
		StatsRecorder.recordAction(2906);
		this.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, null).addToBackStack("").commit();
	}
}
