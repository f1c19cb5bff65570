/*
 * Screen that lists articles related to a product. The articles come from setRelatedArticles; with
 * none set the list is empty. onViewCreated builds a ProductTopicAdapter over this fragment,
 * refreshes it and hides the load-more footer, since the adapter never loads further pages.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.widgets.PTListView;

public class ProductTopicFragment extends BaseFragment {
	private static final String TAG = ProductTopicFragment.class.getName();
	private PTListView listView;
	ProductRelatedArticle[] articles;
	private ProductTopicAdapter adapter = null;

	public void setRelatedArticles(ProductRelatedArticle[] articles) {
		this.articles = articles;
	}

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_product_topic;
	}

	@Override
	public void onLeftAction() {
		super.onLeftAction();
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);
		listView = (PTListView) view.findViewById(R.id.list_view);
		adapter = new ProductTopicAdapter(this, listView);
		listView.setAdapter(adapter);
		// The adapter reads this fragment's articles field directly, so the array should be set
		// before this refresh for rows to appear.
		adapter.refresh();
		adapter.setFooterHidden(true);
	}
}
