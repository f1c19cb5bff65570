/*
 * Opens a stored link in an external viewer through an ACTION_VIEW intent, after recording a stats
 * action.
 */
package com.dratavia.happykids.products;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;

class ExternalLinkClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	final String url;

	ExternalLinkClickListener(ProductDetailFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		StatsRecorder.recordAction(2912);
		String link = this.url;
		if (!link.startsWith("http")) {
			link = "http://" + link;
		}
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
