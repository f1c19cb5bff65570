/*
 * Binds the fragment's product list into a load-more recycler list. The products live in the
 * fragment: the adapter reports their count, binds each row from that list, and asks the fragment
 * for the next page at the current size when more is needed. While the list is empty, it reports
 * one header row that holds the add-product button. Header dividers are turned off while that
 * header is bound and back on when a product row is bound.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Product;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class ProductListAdapter extends LoadMoreListAdapter {
    final ProductListFragment fragment;
    public ProductListAdapter(ProductListFragment fragment, PTListView listView) {
        super(listView);
        this.fragment = fragment;
    }
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The empty layout is inflated as the header row, and its holder wires the add-product
        // button.
        View emptyView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_product_search_empty, parent, false);
        return new AddProductViewHolder(fragment, emptyView);
    }

    /**
     * The position is used as given to index fragment.products. The texts come straight from the
     * product, and the praise count string fills the sub label.
     */
    public void bindProduct(ProductViewHolder holder, int position) {
        fragment.listView.setHeaderDividersEnabled(true);
        Product product = fragment.products.get(position);
        holder.titleText.setText(product.getTitle());
        holder.descriptionText.setText(product.getIntroduce());
        holder.subLabelText.setText(product.getPraise_nums());

        // product_type codes 0 to 5 map to category labels; any other code clears the label.
        if ("1".equals(product.getProduct_type())) {
            holder.categoryText.setText("玩具");
        }else if ("3".equals(product.getProduct_type())) {
            holder.categoryText.setText("图书");
        }else if ("4".equals(product.getProduct_type())){
            holder.categoryText.setText("APP");
        }else if ("0".equals(product.getProduct_type())){
            holder.categoryText.setText("应用类型");
        }else if ("2".equals(product.getProduct_type())) {
            holder.categoryText.setText("视听");
        } else if ("5".equals(product.getProduct_type())){
            holder.categoryText.setText("场所");
        } else {
            holder.categoryText.setText("");
        }
        // The product is stored on the holder so the row's click listener can read its id.
        holder.product = product;

        UiHelper.setImageUrl(holder.icon, product.getIcon());
    }

    public ProductViewHolder createProductHolder(ViewGroup parent) {

        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.list_item_product, parent, false);
        return new ProductViewHolder(fragment, view);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createProductHolder(parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        fragment.listView.setHeaderDividersEnabled(false);
    }

    // The add-product header is shown only while the list is empty
    @Override
    public int getHeaderCount() {
        return net.solletia.java.generics.CollectionUtils.sizeOf(fragment.products) == 0? 1: 0;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder)holder, position);
    }

    @Override
    public int getDataCount() {
        return net.solletia.java.generics.CollectionUtils.sizeOf(fragment.products);
    }

    @Override
    public void onLoadMore() {
        // The next page starts at the number of products already loaded, so with 20 products
        // loaded it fetches from offset 20.
        fragment.loadProducts(fragment.products.size());
    }
}
