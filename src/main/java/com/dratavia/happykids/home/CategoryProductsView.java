/*
 * Renders up to three best-product slots inside this linear layout and reports clicks on them as
 * statistics. bindProducts stores the items and the display type, inflates one of two layouts,
 * fills the slots, and tags each slot's image, name and description with its item. The views share
 * one click listener. reportItemClick maps the display type and the item's position in the stored
 * array to an action id.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.BestProductItem;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.PTDraweeView;

import java.util.Arrays;
import java.util.List;

public class CategoryProductsView extends LinearLayout {

    /**
     * The array from the last bindProducts call; reportItemClick looks positions up in it.
     */
    private BestProductItem[] products;
    Context context;
    View.OnClickListener clickListener;
    /**
     * Set through setOnProductClickListener.
     */
    BestProductListener productClickListener;
    /**
     * Chooses which group of action ids reportItemClick records; valid groups are 1 to 5.
     */
    private int displayType;

    public CategoryProductsView(Context context) {
        super(context);
        clickListener = new BestProductClickListener(this);
    }

    public CategoryProductsView(Context context, AttributeSet attrs) {
        super(context,attrs);
        clickListener = new BestProductClickListener(this);
    }

    public CategoryProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        clickListener = new BestProductClickListener(this);
        setContext(context);
    }


    void setContext(Context context) {
        this.context = context;
    }


    /**
     * The position comes from indexOf, which uses equals, so a duplicate item maps to its first
     * position. Each display type from 1 to 5 maps positions 0, 1 and 2 to its own action id; for
     * example, type 2 at position 1 records 1425. Any other type, a position above 2, or an item
     * not found (-1) records nothing.
     */
    public void reportItemClick(BestProductItem item) {
        List<BestProductItem> list = Arrays.asList(products);
        int idx = list.indexOf(item);
        switch (displayType) {
            case 1:
                if (idx == 0) {
                    StatsRecorder.recordAction(1421);
                } else if (idx == 1) {
                    StatsRecorder.recordAction(1422);
                } else if (idx == 2) {
                    StatsRecorder.recordAction(1423);
                }
                break;
            case 2:
                if (idx == 0) {
                    StatsRecorder.recordAction(1424);
                } else if (idx == 1) {
                    StatsRecorder.recordAction(1425);
                } else if (idx == 2) {
                    StatsRecorder.recordAction(1426);
                }
                break;
            case 3:
                if (idx == 0) {
                    StatsRecorder.recordAction(1427);
                } else if (idx == 1) {
                    StatsRecorder.recordAction(1428);
                } else if (idx == 2) {
                    StatsRecorder.recordAction(1429);
                }
                break;
            case 4:
                if (idx == 0) {
                    StatsRecorder.recordAction(1431);
                } else if (idx == 1) {
                    StatsRecorder.recordAction(1432);
                } else if (idx == 2) {
                    StatsRecorder.recordAction(1433);
                }
                break;
            case 5:
                if (idx == 0) {
                    StatsRecorder.recordAction(1434);
                } else if (idx == 1) {
                    StatsRecorder.recordAction(1435);
                } else if (idx == 2) {
                    StatsRecorder.recordAction(1436);
                }
                break;
        }
    }

    /**
     * 产品数据渲染在一个线性布局内。
     * @param type 展示类型，"1"使用layout_best_product_mix_item.xml，
     *             其他使用layout_best_product_horizontal_item.xml
     * @param productItems 要展示的产品
     * @param displayType 用来上报统计数据
     */
    public void bindProducts(String type, BestProductItem[] productItems,int displayType) {
        // A null array leaves the current views and state untouched.
        if (productItems == null) {
            return;
        }
        this.displayType = displayType;
        this.products = productItems;

        //根据type类型，选择不同的layout
        removeAllViews();
        View productView=null;
        // Only the exact string "1" picks the mix layout; any other value, null included, uses the
        // horizontal layout.
        if("1".equals(type)){
            productView  = LayoutInflater.from(getContext()).inflate(R.layout.layout_best_product_mix_item, null);
        }else{
            productView = LayoutInflater.from(getContext()).inflate(R.layout.layout_best_product_horizontal_item, null);
        }
        if (productView == null) {
            return;
        }
        PTDraweeView imageView;
        TextView tvName;
        TextView tvDesc;

        Object tag;
        int len = productItems.length;
        // Index 0 fills slot 1 and index 1 fills slot 2. Every later index writes into slot 3, so
        // with 4 items the fourth replaces the third. With fewer than 3 items, the unused slots
        // keep their inflated defaults.
        for (int i = 0; i < len; i++) {
            tag = productItems[i];
            if (i == 0) {
                imageView = (PTDraweeView) productView.findViewById(R.id.icon_1);
                tvName = (TextView) productView.findViewById(R.id.tv_name_1);
                tvDesc = (TextView) productView.findViewById(R.id.tv_desc_1);
                UiHelper.setImageUrl(imageView, productItems[i].getIcon());
                tvName.setText(productItems[i].getTitle());
                tvDesc.setText(productItems[i].getRecommend_content());
            } else if (i == 1) {
                imageView = (PTDraweeView) productView.findViewById(R.id.icon_2);
                tvName = (TextView) productView.findViewById(R.id.tv_name_2);
                tvDesc = (TextView) productView.findViewById(R.id.tv_desc_2);
                UiHelper.setImageUrl(imageView,productItems[i].getIcon());
                tvName.setText(productItems[i].getTitle());
                tvDesc.setText(productItems[i].getRecommend_content());
            } else {
                imageView = (PTDraweeView) productView.findViewById(R.id.icon_3);
                tvName = (TextView) productView.findViewById(R.id.tv_name_3);
                tvDesc = (TextView) productView.findViewById(R.id.tv_desc_3);
                UiHelper.setImageUrl(imageView,productItems[i].getIcon());
                tvName.setText(productItems[i].getTitle());
                tvDesc.setText(productItems[i].getRecommend_content());

            }

            // Each view carries its item as a tag, so a click on the shared listener can be traced
            // back to the product.
            imageView.setTag(tag);
            tvName.setTag(tag);
            tvDesc.setTag(tag);
            imageView.setOnClickListener(clickListener);
            tvName.setOnClickListener(clickListener);
            tvDesc.setOnClickListener(clickListener);

        }
        addView(productView);
    }

    public void setOnProductClickListener(BestProductListener listener) {
        this.productClickListener = listener;
    }
}
