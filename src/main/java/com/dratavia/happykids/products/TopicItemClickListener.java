/*
 * Opens ArticleDetailFragment in a container activity for the tapped related-article row, taking
 * the article ID from the tag that ProductTopicAdapter.bindArticle set on the row.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.home.ArticleDetailFragment;

class TopicItemClickListener implements View.OnClickListener {
	final ProductTopicAdapter adapter;

	TopicItemClickListener(ProductTopicAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		String id = (String) v.getTag();
		Bundle args = new Bundle();
		// String.valueOf turns a null tag into the text "null" instead of failing.
		args.putString("id", String.valueOf(id));
		FragmentContainerActivity.startFragment(adapter.fragment.getActivity(), ArticleDetailFragment.class.getName(), args);
	}
}
