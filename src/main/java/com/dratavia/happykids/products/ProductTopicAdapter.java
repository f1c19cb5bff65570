/*
 * List adapter for ProductTopicFragment's related articles, reading straight from the fragment's
 * articles array instead of keeping its own copy. It has no headers and no paging: the header
 * count is zero, onLoadMore does nothing, and the item count follows the array length. Each bound
 * row gets its article ID as a tag and the shared TopicItemClickListener, which reads that tag to
 * open the article.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class ProductTopicAdapter extends LoadMoreListAdapter {
	final ProductTopicFragment fragment;
	/**
	 * One listener serves every row; it tells rows apart by the tag set in bindArticle.
	 */
	View.OnClickListener itemClickListener = new TopicItemClickListener(this);

	public ProductTopicAdapter(ProductTopicFragment fragment, PTListView listView) {
		super(listView);
		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	public void bindArticle(ProductTopicViewHolder holder, int position) {
		ProductRelatedArticle article = fragment.articles[position];
		if (article != null) {
			UiHelper.setImageUrl(holder.iconView, article.getIcon().getUrl());
			holder.titleView.setText(article.getTitle());
			holder.descriptionView.setText(article.getSubtitle());
			holder.ageLabel.setText("适用年龄: " + article.getAge_range());
			// The tag holds the article ID that TopicItemClickListener reads back as a String.
			holder.itemView.setTag(article.getId());
			holder.itemView.setOnClickListener(this.itemClickListener);
		}
	}

	public ProductTopicViewHolder createTopicViewHolder(ViewGroup parent) {
		View layout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_product_related_da_item, null);
		return new ProductTopicViewHolder(fragment, layout);
	}

	@Override
	public int getDataCount() {
		// A null array counts as empty, so the list can be refreshed before setRelatedArticles is
		// called.
		return fragment.articles == null ? 0 : fragment.articles.length;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return createTopicViewHolder(parent);
	}
	
	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindArticle((ProductTopicViewHolder) holder, position);
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public int getHeaderCount() {
		return 0;
	}
}
