/*
 * Shows a list of products through a ProductsListAdapter. The view reuses an adapter it already
 * has, or creates one, and forwards setData lists to it. Item clicks go to a
 * ProductItemClickListener built for this view, and index is stored through setIndex.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.widgets.PTListView;

import java.util.List;

public class ProductsListView extends PTListView {
    private ProductsListAdapter adapter = null;
    int index;



    public ProductsListView(Context context) {
        this(context,null,0);
    }

    public ProductsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // An adapter already set by the superclass is reused; otherwise a new one is created.
        if (getAdapter()!=null){
            adapter = (ProductsListAdapter)getAdapter();
        }else{
          adapter = new ProductsListAdapter(this,this);
        }
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Field initialisers run after super() and before the constructor body, so this listener
     * exists before the adapter is set.
     */
    View.OnClickListener itemClickListener = new ProductItemClickListener(this);



    public void setData(List<ProductData> list){
        if (adapter!=null){
            adapter.setProducts(list);
        }
    }

    public void setIndex(int index){
        this.index = index;
    }
}
