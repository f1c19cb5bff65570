/*
 * A pull-to-refresh list that creates its own ExcellentProductAdapter and installs it.
 * getBestProduct asks ProductApi for the best products and passes in a BestProductsCallback bound
 * to this view to receive them. The setters store the click listeners and the refresh frame in
 * package-visible fields, which the adapter and the callback can reach because both are given this
 * view. The touch flag is kept in a private field.
 */
package com.dratavia.happykids.kidstry;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavia.happykids.home.BestProductListener;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.PullRefreshListView;

public class ExcellentProductListView extends PullRefreshListView {
    BestProduct[] products;
    BestProductListener productClickListener;
    ClickCallback searchClickListener;
    ExcellentProductAdapter adapter;


    private boolean touchEnabled = true;
    PtrRobotFrameLayout ptrFrameLayout;

    public ExcellentProductListView(Context context) {
        this(context, null);
    }

    public ExcellentProductListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the adapter is always created and installed,
     * whichever constructor builds the view.
     */
    public ExcellentProductListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ExcellentProductAdapter(this, this);
        setAdapter(adapter);
    }



    public void getBestProduct() {
        ProductApi.getInstance().fetchBestProducts(new BestProductsCallback(this));
    }

    public void setOnProductClickListener(BestProductListener l) {
        productClickListener = l;
    }

    public void setOnSearchClickListener(ClickCallback l) {
        searchClickListener = l;
    }

    public void setPtrRobotFrameLayout(PtrRobotFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public void setUserTouchEnable(boolean enabled) {
        touchEnabled = enabled;
    }
}
