/*
 * Records a stats action and opens the product detail screen for the product attached to the
 * tapped post, passing the product id as pid.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductClickListener2 implements View.OnClickListener {
  final DetailAdapter adapter;

  ProductClickListener2(DetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {

	  StatsRecorder.recordAction(3103);

	  // bindItem attaches this listener only when the product has an id and status 1, so
	  // getProduct is non-null here.
	  Discovery discovery = (Discovery)v.getTag();
    Bundle bundle = new Bundle();
    bundle.putString("pid", discovery.getProduct().getId());
    FragmentContainerActivity.startFragment(adapter.fragment.getContext(),
        ProductDetailFragment.class.getName(), bundle);
  }
}
