/*
 * Row holder for the article list that finds its cover, title, subtitle, divider, category, like
 * count and author icon views once when built. DaWordAdapter.bindArticle then fills these fields
 * on every bind without searching the layout again.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;

/**
 * 
 * 文章项视图处理器
 * 
 */
public class DaWordViewHolder extends RecyclerView.ViewHolder {

	final DaWordListView listView;
	
	SimpleDraweeView mainImage;
	TextView articleTitle;
	TextView subTitle;
	View divider;
	TextView categoryText;
	TextView zanText;
	SimpleDraweeView userIcon;

	public DaWordViewHolder(DaWordListView listView, View itemView) {
		super(itemView);
		this.listView = listView;
		initUI(itemView);
		
	}
	
	/**
	 * These ids must exist in layout_da_word_item, which createArticleHolder inflates. A missing
	 * id leaves its field null, and bindArticle then throws.
	 */
	private void initUI(View itemView){
		mainImage = (SimpleDraweeView) itemView.findViewById(R.id.main_image);
		articleTitle = (TextView) itemView.findViewById(R.id.article_main_title);
		subTitle = (TextView) itemView.findViewById(R.id.sub_title);
		divider = itemView.findViewById(R.id.divider);
		categoryText = (TextView) itemView.findViewById(R.id.tv_article_category);
		zanText = (TextView) itemView.findViewById(R.id.tv_article_zan);
		userIcon = (SimpleDraweeView) itemView.findViewById(R.id.da_user_icon);
	}
}
