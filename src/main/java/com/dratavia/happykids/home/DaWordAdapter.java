/*
 * Feeds the article list view's articles into a load-more recycler adapter with no header rows.
 * Each row is a DaWordViewHolder bound by position from listView.articles. Binding sets images,
 * texts, a divider, the row tag and a shared click listener. When the end is reached it asks the
 * list view for the page starting at the current article count, so the list view owns the data and
 * this adapter only reads it.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ScreenUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

/**
 * 文章列表适配器
 * 
 */
public class DaWordAdapter extends LoadMoreListAdapter {
	
	/**
	 * Owner of the data; every count and bind reads listView.articles, so changes there show after
	 * the adapter is notified.
	 */
	final DaWordListView listView;
	/**
	 * One listener serves every row, because each row carries its own article as the tag.
	 */
	View.OnClickListener itemClickListener = new ArticleItemClickListener(this);

	public DaWordAdapter(DaWordListView listView, PTListView pListView) {
		super(pListView);
		this.listView = listView;
	}

	/**
	 * A null header holder is paired with a header count of 0, so no header row is ever requested.
	 */
	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder vh, int position) {
		
	}

	@Override
	public int getHeaderCount() {
		return 0;
	}

	public void bindArticle(DaWordViewHolder vh, int pos) {
		Article article = listView.articles.get(pos);
		if (article != null) {
			if (article.getUserPortrait() != null) {
				UiHelper.setImageUrl(vh.userIcon, article.getUserPortrait()
						.getUrl());
			}
			if (article.getCoverpic() != null) {
				UiHelper.setImageUrl(vh.mainImage, article.getCoverpic()
						.getUrl());
			}
			vh.articleTitle.setText(article.getTitle());
			// Subtitle and age range are joined by a middle dot; for example "Tips" and "3-6" give
			// "Tips · 3-6".
			vh.subTitle.setText(article.getSubtitle() + " · "
					+ article.getAge_range());
			if (article.getContent_type() == null) {
				vh.categoryText.setVisibility(View.GONE);
			} else {
				vh.categoryText.setVisibility(View.VISIBLE);
				vh.categoryText.setText(article.getContent_type());
			}
			vh.zanText.setText(article.getZan());
			// The tag lets ArticleItemClickListener find this row's article on click.
			vh.itemView.setTag(article);
			vh.itemView.setOnClickListener(itemClickListener);
			
			// The cover height is half the first value from getScreenSize; for example, 1080 gives
			// 540. The cast assumes the image sits in a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.mainImage.getLayoutParams();
			params.height = ScreenUtils.getScreenSize(listView.getContext())[0] /2;
			vh.mainImage.setLayoutParams(params);

			// Only the last data row hides its divider, and other rows set it visible again
			// because holders are reused.
			if (pos == getDataCount() - 1) {
				vh.divider.setVisibility(View.GONE);
			} else {
				vh.divider.setVisibility(View.VISIBLE);
			}
		}
	}

	public DaWordViewHolder createArticleHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(listView.getContext());
		View itemView = inflater.inflate(R.layout.layout_da_word_item, null);
		return new DaWordViewHolder(listView, itemView);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return createArticleHolder(parent);
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
		DaWordViewHolder holder = (DaWordViewHolder) vh;
		bindArticle(holder, position);
	}

	@Override
	public int getDataCount() {
		return listView.articles.size();
	}

	@Override
	public void onLoadMore() {
		// Passes the current count as the start, e.g. 20 loaded articles asks for the page from
		// 20. The refresh handler passes 0 instead.
		listView.loadPage(listView.articles.size());
	}
	
}
