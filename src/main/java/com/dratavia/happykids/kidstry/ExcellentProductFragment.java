/*
 * Hosts the best-product list inside a pull-to-refresh layout. onViewCreated links the list to the
 * layout and installs refresh, search and product-click handlers, and onResume reloads the list.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;

public class ExcellentProductFragment extends BaseFragment {


    private PtrRobotFrameLayout ptrLayout;
    ExcellentProductListView productList;


    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_excellent_product;
    }

    @Override
    public void onResume() {
        super.onResume();
        // productList is set only in onViewCreated, so this check skips the reload when resume
        // runs before the view exists.
        if (productList != null)
            productList.getBestProduct();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ptrLayout = (PtrRobotFrameLayout) view.findViewById(R.id.ptr_product);
        ptrLayout.setPtrHandler(new BestProductCallback(this));
        productList = (ExcellentProductListView) view.findViewById(R.id.product_list);
        productList.setPtrRobotFrameLayout(ptrLayout);
        productList.setOnSearchClickListener(new SearchClickHandler(this));
        productList.setOnProductClickListener(new BestProductClickHandler(this));
    }
}
