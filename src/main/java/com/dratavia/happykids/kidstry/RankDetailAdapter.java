/*
 * Adapter for the rank detail screen. One header row shows the activity's banner, and every other
 * row shows an entry of its product list. The data, the banner and the image layout parameters all
 * live on the activity, which RankDetailCallback updates before calling notifyDataSetChanged. Each
 * product row gets its own click listener bound to that product. Loading more does nothing, and
 * the callback marks the adapter as having no more data.
 */
package com.dratavia.happykids.kidstry;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.RankDetailProduct;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

class RankDetailAdapter extends LoadMoreListAdapter {
	final RankDetailActivity activity;

	public RankDetailAdapter(RankDetailActivity paramRankDetailActivity, PTListView paramPTListView) {
		super(paramPTListView);
		this.activity = paramRankDetailActivity;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup paramViewGroup) {
		// The header holder is always the banner holder, inflated from the rank detail header
		// layout.
		return createBannerHolder(paramViewGroup);
	}

	/**
	 * Until the activity has a banner, the header keeps its inflated layout unfilled.
	 */
	public void bindBanner(BannerViewHolder paramBannerViewHolder, int paramInt) {
		if (this.activity.banner != null) {
			// The icon takes the activity's headerParams before its image is requested, so every
			// header uses the size the activity set.
			paramBannerViewHolder.icon
					.setLayoutParams(this.activity.headerParams);
			// The image URL is the banner URL passed through replaceSuffix with "_1200x600". A
			// null result skips the image, but the title and introduction below are still set.
			String str = StringUtils.replaceSuffix(
					this.activity.banner.getBanner(), "_1200x600");
			if (str != null) {
				UiHelper.setImageUrl(paramBannerViewHolder.icon, str);
			}
			paramBannerViewHolder.title.setText(this.activity.banner.getTitle());
			paramBannerViewHolder.content.setText(this.activity.banner
					.getIntroduction());
		}
	}

	public void bindProduct(RankProductViewHolder2 paramRankProductViewHolder2,
			int paramInt) {
		RankDetailProduct localRankDetailProduct;
		// paramInt is used directly as a product list index, so it must lie in 0 to size minus 1
		// and must not count the header row.
		if (this.activity.mRankDetailProductList != null) {
			localRankDetailProduct = this.activity.mRankDetailProductList
					.get(paramInt);
			if (localRankDetailProduct != null) {
				paramRankProductViewHolder2.icon
						.setLayoutParams(this.activity.contentParams);
				// Product images use the "_720x720" suffix and the activity's contentParams for
				// their size; a null URL skips setting the image.
				String str = StringUtils.replaceSuffix(
						localRankDetailProduct.getIcon(), "_720x720");
				if (str != null)
					paramRankProductViewHolder2.icon.setImageURI(Uri.parse(str));
				paramRankProductViewHolder2.rankNo.setText(localRankDetailProduct
						.getRanking());
				paramRankProductViewHolder2.title.setText(localRankDetailProduct
						.getTitle());
				paramRankProductViewHolder2.zanCount
						.setText(localRankDetailProduct.getPraise_nums());
				paramRankProductViewHolder2.content
						.setText(localRankDetailProduct.getRecommend_content());
				// Same type code labels as RankProductAdapter. An unknown code clears the label.
				if ("1".equals(localRankDetailProduct.getProduct_type())) {
					paramRankProductViewHolder2.type.setText("玩具");
				} else if ("3".equals(localRankDetailProduct.getProduct_type())) {
					paramRankProductViewHolder2.type.setText("图书");
				} else if ("4".equals(localRankDetailProduct.getProduct_type())) {
					paramRankProductViewHolder2.type.setText("APP");
				} else if ("0".equals(localRankDetailProduct.getProduct_type())) {
					paramRankProductViewHolder2.type.setText("应用类型");
				} else if ("2".equals(localRankDetailProduct.getProduct_type())) {
					paramRankProductViewHolder2.type.setText("视听");
				} else if ("5".equals(localRankDetailProduct.getProduct_type())) {
					paramRankProductViewHolder2.type.setText("场所");
				} else {
					paramRankProductViewHolder2.type.setText("");
				}
				// The age range joins the minimum and maximum, e.g. 3 and 6 give "3-6岁".
				paramRankProductViewHolder2.ageRange
						.setText(localRankDetailProduct.getAge_min()
								+ "-"
								+ localRankDetailProduct.getAge_max()
								+ "岁");
				// A new listener per bind carries the product itself, so a click needs no lookup
				// by position.
				paramRankProductViewHolder2.itemView
						.setOnClickListener(new ProductClickListener2(this,
								localRankDetailProduct));
			}
		}
	}

	public BannerViewHolder createBannerHolder(ViewGroup paramViewGroup) {
		return new BannerViewHolder(this.activity, LayoutInflater.from(
				this.activity).inflate(R.layout.activity_rankdetail_header,
				paramViewGroup, false));
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup paramViewGroup) {
		return createProductHolder(paramViewGroup);
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
		bindBanner((BannerViewHolder) paramViewHolder, paramInt);
	}

	@Override
	public int getHeaderCount() {
		// Exactly one header row, the banner, comes before the products.
		return 1;
	}

	public RankProductViewHolder2 createProductHolder(ViewGroup paramViewGroup) {
		return new RankProductViewHolder2(this.activity, LayoutInflater.from(
				this.activity).inflate(R.layout.activity_rank_detail_item,
				paramViewGroup, false));
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
		bindProduct((RankProductViewHolder2) paramViewHolder, paramInt);
	}

	@Override
	public int getDataCount() {
		// A null product list counts as zero rows, leaving only the header.
		return this.activity.mRankDetailProductList == null ? 0
				: this.activity.mRankDetailProductList.size();
	}

	/**
	 * Paging is empty here; RankDetailCallback hides the footer and sets no more data once
	 * products arrive.
	 */
	@Override
	public void onLoadMore() {
	}
}
