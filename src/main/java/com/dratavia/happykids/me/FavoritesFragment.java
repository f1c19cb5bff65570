/*
 * Lists the user's favourite products, reloading the first page on each resume and cancelling
 * requests on pause. onViewCreated builds the loading view, the shared badge drawable and a
 * FavoritesAdapter on a list with swipe-to-delete. Each reply from ProductApi comes to
 * onFavouritesLoaded, which replaces or merges products and sets the loading state.
 */
package com.dratavia.happykids.me;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.FavrouriteProduct;
import com.dratavia.happykids.ptapi.FavouriteProductListener;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.widgets.ActionCallback;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.NotificationBadge;
import com.dratavia.widgets.PTDeleteListView;

import java.util.ArrayList;
import java.util.Arrays;
import net.solletia.java.generics.CollectionUtils;

public class FavoritesFragment extends BaseFragment implements FavouriteProductListener {

    PTDeleteListView listView;
    LoadMoreListAdapter adapter;
    NotificationBadge decoration;
    LoadingView loadingView;
    ArrayList<FavrouriteProduct> products = new ArrayList<>();
    private int deleteButtonWidth;
    int pageIndex =0;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_favrourites;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from offset 0 on every resume, tagging the request with this fragment so the
        // cancelRequests call in onPause matches it.
        loadingView.setLoadingState(1);
        ProductApi.getInstance().setTag(this).fetchFavourites(0, this);
    }

    @Override
    public void onPause() {
        ProductApi.getInstance().cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view) {
        // Made once and reused for every row whose product_feed is 1.
        decoration = new NotificationBadge(getActivity(), true, 6f);
        loadingView = (LoadingView) view.findViewById(R.id.loading);
        // Retry calls onResume directly, which repeats the same first-page load.
        loadingView.setRetryLoadListener(new ActionCallback() {
            @Override
            public void onAction() {
                onResume();
            }
        });
        UiHelper.setChildText(loadingView, R.id.text_empty_msg, R.string.empty_favirate);
        listView = (PTDeleteListView) view.findViewById(R.id.list_favorites);
        adapter = new FavoritesAdapter(this, listView);
        adapter.resetLoadState();
        listView.setAdapter(adapter);
        deleteButtonWidth = (int) getResources().getDimension(R.dimen.btn_delete_dimen);
        // The swipe distance is the delete button's width from the dimension resource, with any
        // fraction dropped by the int cast.
        listView.setSwipeConfig(deleteButtonWidth, true, new IndexChangeListener(this));
    }

    @Override
    public void onFavouritesLoaded(int offset, boolean intermediate, boolean success, FavrouriteProduct[] product) {
        if (isAdded()) {
            adapter.setNoMoreData(false);
            if (success) {
                // The intermediate flag is only logged; merging does not depend on it.
                Logger.debug("FavoritesFragment","intermediate : "+intermediate+" success "+success+"  products : "+ Arrays.toString(product)+"offsets");
                // Unlike the fans list, an empty first page still clears products and refreshes
                // the adapter, so rows from an earlier load disappear under state 2.
                if (offset == 0) {
                    products.clear();
                    if (CollectionUtils.sizeOf(product) != 0) {
                        products.addAll(Arrays.asList(product));
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(2);
                    }
                } else {
                    // Uses the same index merge as the fans list: offset + i equal to the size
                    // appends, and a lower index is replaced. An empty later page marks no more
                    // data but still sets state 3.
                    if (CollectionUtils.sizeOf(product) > 0) {
                        for (int i = 0; i < product.length; i++) {
                            if (offset + i == products.size()) {
                                products.add(product[i]);
                            } else {
                                products.set(offset + i, product[i]);
                            }
                        }
                    } else {
                        adapter.setNoMoreData(true);
                    }
                    loadingView.setLoadingState(3);
                }
                adapter.notifyDataSetChanged();
            } else {
                loadingView.setLoadingState(4);
            }
        }
    }

}
