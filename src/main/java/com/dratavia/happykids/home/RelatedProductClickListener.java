/*
 * Opens the detail page of one related product, picked by the position fixed when the listener was
 * made, from the relatedProducts array of the owning adapter's fragment.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;

/**
 * 相关商品项点击监听器
 * 
 */
class RelatedProductClickListener implements View.OnClickListener {
	
	final ModuleAdapter owner;
	final int position;
	
	RelatedProductClickListener(ModuleAdapter adapter,int position){
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The array is read at click time, so this uses whatever relatedProducts the fragment
		// holds then.
		bundle.putString("pid", owner.fragment.relatedProducts[position].getId());
		FragmentContainerActivity.startFragment(
				owner.fragment.getActivity(),
				ProductDetailFragment.class.getName(),
				bundle);
	}

}
