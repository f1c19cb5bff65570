/*
 * Shows a replaceable list of products in a load-more recycler adapter with no header rows and a
 * hidden footer, and it also turns off the list view's divider. setProducts swaps the whole list
 * and refreshes. Each bind fills a ProductViewHolder with the like count, the title, the type with
 * age and a resized icon. It also sets the pid tag that the list view's click listener reads.
 * onLoadMore does nothing, so the list changes only through setProducts.
 */
package com.dratavia.happykids.home;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品数据视图适配器
 * 
 */
public class ProductsListAdapter extends LoadMoreListAdapter {

	final ProductsListView listView;
	private LayoutInflater inflater = null;

	/**
	 * The adapter's own list: setProducts copies the given items into it, so later changes to the
	 * caller's list are not seen.
	 */
	private List<ProductData> products = new ArrayList<ProductData>();

	public ProductsListAdapter(ProductsListView values, PTListView listView) {
		super(listView);
		this.listView = values;
		inflater = LayoutInflater.from(values.getContext());
		setFooterHidden(true);
		values.setDividerEnabled(false);
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder vh, int pos) {

	}

	@Override
	public int getHeaderCount() {
		return 0;
	}

	public void bindProduct(ProductViewHolder vh, int pos) {
		ProductData productData = products.get(pos);
		if (productData != null) {
			vh.zanCount.setText(productData.getZan());
			vh.productName.setText(productData.getTitle());
			// For example, type "Toy" and age "3-6" show as "Toy·3-6".
			vh.categoryName.setText(productData.getPtype() + "·" + productData.getAge());
			// Asks for the "_280x280" variant of the icon URL; a null result skips setting the
			// icon.
			String iconUrl = StringUtils.replaceSuffix(productData.getIcon(), "_280x280");
			if (iconUrl != null) {
				vh.categoryIcon.setImageURI(Uri.parse(iconUrl));
			}
			vh.itemView.setTag(productData.getPid());
			// All rows share the list view's listener, which reads the pid tag set just above.
			vh.itemView.setOnClickListener(listView.itemClickListener);
		}
	}

	public void setProducts(List<ProductData> products) {
		// Clearing first means a null argument leaves the list empty.
		this.products.clear();
		if (products != null) {
			this.products.addAll(products);
		}
		notifyDataSetChanged();
	}

	public ProductViewHolder createProductHolder(ViewGroup parent) {
		View itemView = inflater.inflate(R.layout.layout_product_column_item, null);
		return new ProductViewHolder(listView, itemView);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
		return createProductHolder(parent);
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
		ProductViewHolder holder = (ProductViewHolder) vh;
		bindProduct(holder, position);
	}

	@Override
	public int getDataCount() {
		return products.size();
	}

	@Override
	public void onLoadMore() {

	}

}
