/*
 * Feeds the best-product RecyclerView from ExcellentProductListView.products. Row 0 is always a
 * search bar, and every later row shows one category with its products. All rows reuse one layout
 * and switch between its search part and its content part by position. The header row appears only
 * when a header view exists. Taps on a category title go to the list view's productClickListener,
 * and taps on the search bar go to its searchClickListener, each after a stats action. There is no
 * paging, because onLoadMore does nothing.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.Arrays;

public class ExcellentProductAdapter extends LoadMoreListAdapter implements View.OnClickListener {

    final ExcellentProductListView listView;

    private View headerView;

    public ExcellentProductAdapter(ExcellentProductListView listView, PTListView recyclerView) {
        super(recyclerView);
        this.listView = listView;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    /**
     * The search field is made non-focusable, so a tap fires this adapter's onClick instead of
     * starting text entry; the separate search button is hidden.
     */
    public void bindHeaderSearch(View searchHeaderLayout) {
        EditText et_search_key = (EditText) searchHeaderLayout.findViewById(R.id.et_search_key);
        et_search_key.setHint("搜索产品");
        TextView et_search = (TextView) searchHeaderLayout.findViewById(R.id.et_search);
        et_search.setVisibility(View.GONE);
        et_search_key.setFocusable(false);
        et_search_key.setOnClickListener(this);
    }

    /**
     * Acts only when the private headerView is set, and switches the list's header dividers off
     * while the data count is 0.
     */
    public void bindHeader(HeaderViewHolder holder, int position) {
        if (headerView != null) {
            if (getDataCount() == 0) {
                listView.setHeaderDividersEnabled(false);

            } else {
                listView.setHeaderDividersEnabled(true);
            }

        }
    }

    /**
     * Position 0 shows the search bar and position n shows products[n - 1]. With 3 products the
     * rows run from 0 to 3 and row 2 draws products[1]; the bounds check skips any position past
     * the end.
     */
    public void bindProduct(ProductViewHolder holder, int position) {
        if (position == 0) {
            holder.searchLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            bindHeaderSearch(holder.searchLayout);

        } else {
            holder.searchLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            if (listView.products != null) {
                if (position < (listView.products.length + 1)) {
                    BestProduct product = listView.products[position - 1];
                    UiHelper.setImageUrl(holder.icon, product.getIcon());
                    holder.categoryName.setText(product.getName());
                    holder.products.bindProducts(product.getLayout(), product.getProduct(), position);
                    holder.products.setOnProductClickListener(listView.productClickListener);
                    // The tag lets onClick find which category was tapped.
                    holder.titleLayout.setTag(product);
                    holder.titleLayout.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Uses this adapter's own header view if it has one, and otherwise the list view's.
     */
    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {

        if (headerView != null) {
            return new HeaderViewHolder(listView, headerView);
        }
        return new HeaderViewHolder(listView, listView.headerView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createProductHolder(parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    @Override
    public int getHeaderCount() {
        // Returns one header row when either header view exists, and none otherwise.
        return headerView == null && listView.headerView == null ? 0 : 1;
    }

    public ProductViewHolder createProductHolder(ViewGroup parent) {
        // The view is inflated against the parent but not attached, because RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_best_product_item, parent, false);
        return new ProductViewHolder(listView, itemView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The count is never 0: with no products it is 1, for the search row alone.
     */
    @Override
    public int getDataCount() {
        // 第一项是搜索栏
        return listView.products == null ? 1 : listView.products.length + 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title:
                BestProduct bestProduct = (BestProduct) v.getTag();
                if (listView.productClickListener != null) {
                    listView.productClickListener.onProductSelected(bestProduct);
                }
                // The stats action depends on the category's index. The first five categories
                // record 1411 to 1415, and any later or unmatched one records nothing.
                switch (Arrays.asList(listView.products).indexOf(bestProduct)) {
                    case 0:
                        StatsRecorder.recordAction(1411);
                        break;
                    case 1:
                        StatsRecorder.recordAction(1412);
                        break;
                    case 2:
                        StatsRecorder.recordAction(1413);
                        break;
                    case 3:
                        StatsRecorder.recordAction(1414);
                        break;
                    case 4:
                        StatsRecorder.recordAction(1415);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.search_icon:
            case R.id.et_search_key:
                // The search icon and the search field share one stats action; the callback tells
                // them apart by view id.
                StatsRecorder.recordAction(1416);
                if (listView.searchClickListener != null) {
                    listView.searchClickListener.handleClick(v);
                }
                break;
            default:
                break;
        }
    }
}
