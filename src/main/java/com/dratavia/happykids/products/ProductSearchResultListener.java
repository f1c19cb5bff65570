/*
 * Routes search result events back to ProductSearchActivity: a count change asks the activity to
 * load that page, and a selected result opens ProductDetailFragment in a container activity with
 * the result's ID passed under "pid".
 */
package com.dratavia.happykids.products;

import android.os.Bundle;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.happykids.products.search.SearchResultListener;

class ProductSearchResultListener
  implements SearchResultListener
{
  ProductSearchResultListener(ProductSearchActivity paramProductSearchActivity) {activity = paramProductSearchActivity;}
  
  final ProductSearchActivity activity;
  
  public void onCountChanged(int paramInt)
  {
    activity.loadSearchPage(paramInt);
  }
  
  public void onItemSelected(ProductSearchResult paramProductSearchResult)
  {
    Bundle bundle = new Bundle();
    bundle.putString("pid", paramProductSearchResult.getId());
    FragmentContainerActivity.startFragment(activity.mContext, ProductDetailFragment.class.getName(), bundle);
  }
}
