/*
 * On click, reports action 2415 and sends feedback for the fragment's productId. The reply goes to
 * a FeedbackCallback, which reaches the fragment back through this listener.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.ptapi.CommentApi;
import com.dratavia.happykids.statistics.StatisticReporter;

class FeedbackClickListener implements View.OnClickListener {
	
	final ProductDetailFragment2 fragment;
	
	FeedbackClickListener(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		StatisticReporter.reportAction(2415);
		CommentApi.getInstance().sendProductFeedback(fragment.productId,
				new FeedbackCallback(this));
		
	}

}
