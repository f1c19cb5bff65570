/*
 * Adapter for the ranked product list inside RankProductListView. One header row reuses the view's
 * header view, and each following row shows one RankProduct. updateProducts, called from
 * RankProductsUpdater, replaces the product list as a whole. A null list becomes an empty one, so
 * counting and binding never see null. Asking for more only marks the list as complete.
 */
package com.dratavia.happykids.kidstry;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.pojo.RankProduct;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.List;

class RankProductAdapter extends LoadMoreListAdapter {
	final RankProductListView outer;
	/**
	 * This list is non-null after construction, because setProducts replaces null with an empty
	 * list.
	 */
	private List<RankProduct> products;

	public RankProductAdapter(RankProductListView paramRankProductListView, PTListView paramPTListView,
			List paramList) {
		super(paramPTListView);
		this.outer = paramRankProductListView;
		setProducts(paramList);
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup paramViewGroup) {
		// The header wraps the list view's existing header view instead of inflating one, so
		// bindHeaderViewHolder has nothing to fill.
		return new SimpleViewHolder(this.outer.headerView);
	}

	public void bindProduct(RankProductViewHolder paramRankProductViewHolder,
			int paramInt) {
		RankProduct localRankProduct = this.products.get(paramInt);
		paramRankProductViewHolder.indexView.setText(localRankProduct
				.getRanking());
		// Icons use the "_280x280" suffix; a null URL skips setting the image.
		String str = StringUtils.replaceSuffix(localRankProduct.getIcon(),
				"_280x280");
		if (str != null)
			paramRankProductViewHolder.appIcon.setImageURI(Uri.parse(str));
		paramRankProductViewHolder.titleView
				.setText(localRankProduct.getTitle());
		paramRankProductViewHolder.descriptionView.setText(localRankProduct
				.getIntroduce());
		// The praise count is shown through formatCountString rather than as the raw number.
		paramRankProductViewHolder.subLabelView.setText(StringUtils
				.formatCountString(localRankProduct.getPraise_nums()));
		// Product type codes map to category labels. An unknown code clears the label.
		if ("1".equals(localRankProduct.getProduct_type())) {
			paramRankProductViewHolder.categoryView.setText("玩具");
		} else if ("3".equals(localRankProduct.getProduct_type())) {
			paramRankProductViewHolder.categoryView.setText("图书");
		} else if ("4".equals(localRankProduct.getProduct_type())) {
			paramRankProductViewHolder.categoryView.setText("APP");
		} else if ("0".equals(localRankProduct.getProduct_type())) {
			paramRankProductViewHolder.categoryView.setText("应用类型");
		} else if ("2".equals(localRankProduct.getProduct_type())) {
			paramRankProductViewHolder.categoryView.setText("视听");
		} else if ("5".equals(localRankProduct.getProduct_type())) {
			paramRankProductViewHolder.categoryView.setText("场所");
		} else {
			paramRankProductViewHolder.categoryView.setText("");
		}
		// Each bind attaches a listener that holds this product; the listener also reads the
		// view's rankIndex for stats.
		paramRankProductViewHolder.itemView
				.setOnClickListener(new RankProductClickListener(this,
						localRankProduct));
	}

	public void setProducts(List<RankProduct> paramList) {
		if (paramList == null)
			paramList = new ArrayList();
		this.products = paramList;
	}

	public RankProductViewHolder createProductHolder(ViewGroup paramViewGroup) {
		return new RankProductViewHolder(LayoutInflater.from(
				this.outer.getContext()).inflate(R.layout.list_item_products,
				paramViewGroup, false));
	}

	public void updateProducts(List<RankProduct> paramList) {
		setProducts(paramList);
		// Every row is refreshed, because the whole list was swapped at once.
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup paramViewGroup) {
		return createProductHolder(paramViewGroup);
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
	}

	@Override
	public int getHeaderCount() {
		return 1;
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
		bindProduct((RankProductViewHolder) paramViewHolder, paramInt);
	}

	@Override
	public int getDataCount() {
		return this.products.size();
	}

	/**
	 * There is no paging: load-more only marks no more data on the view's current adapter, which
	 * the view set to its own adapter at construction.
	 */
	@Override
	public void onLoadMore() {
		((RankProductAdapter) this.outer.getAdapter()).setNoMoreData(true);
	}
}
