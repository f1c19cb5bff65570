/*
 * On a long press, starts a discovery-type post with the product's title and spid and the
 * only_text flag set, then consumes the press by returning true.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.post.PostActivity;

class ProductLongClickListener implements View.OnLongClickListener {

	final ProductDetailFragment fragment;

	ProductLongClickListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("dis_title", fragment.detail.getTitle());
		bundle.putString("dis_id", fragment.detail.getSpid());
		bundle.putBoolean("only_text", true);
		com.dratavia.happykids.cache.Navigator.startPost(fragment.getActivity(), PostActivity.POST_TYPE_DISCOVERY,bundle);
		return true;
	}

}
