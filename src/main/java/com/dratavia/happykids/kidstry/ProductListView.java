/*
 * Shows a pull-to-refresh list of products of one type, loaded through ProductApi, as one header
 * row followed by a row per product. The constructor installs the adapter and starts a fetch. The
 * view fetches again each time its window becomes visible, and ends its ProductApi transaction
 * when the window goes GONE. A non-null result is copied into a list and posted to the adapter,
 * which swaps in the new list and redraws. Tapping a row opens the product detail screen, first
 * posting a statistic when selectposition is 0 or 1.
 */
package com.dratavia.happykids.kidstry;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.widgets.PTAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTPullListView;

import java.util.ArrayList;
import java.util.List;

public class ProductListView extends PTPullListView {
	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * the adapter exists when setAdapter is called. Its null list becomes an empty one, so the
	 * list starts with zero content rows.
	 */
	private ProductAdapter adapter = new ProductAdapter(this,null);
	private String type;
	/**
	 * Read only when a row is tapped, to pick the statistic code. Only the three-argument
	 * constructor sets it, so otherwise it stays 0.
	 */
	private int selectposition;

	
	public ProductListView(Context context, String type,int position) {
		// The delegated constructor has already started the fetch by the time selectposition is
		// assigned. That order is harmless because the field is read only on click.
		this(context, null, 0,type);
		this.selectposition=position;
		}
	

	public ProductListView(Context context, AttributeSet attrs) {
		// Used for layout inflation, so type is null and the first fetch is made with a null type.
		this(context, attrs, 0,null);
		
	}

	public ProductListView(Context context, AttributeSet attrs, int defStyle,String type) {
		super(context, attrs, defStyle);
		setAdapter(adapter);
		this.type=type;
		getProdctList(type);

	}

	/**
	 * Ignores the intermediate and success flags and reacts only to a non-null array. A null
	 * response leaves the rows already shown in place.
	 */
	private void getProdctList(String type) {
		ProductApi.get().getProductList(type, new RestApi.DataLoaderListener<Product []>() {

			@Override
			public void onDataLoaded(boolean intermediate, boolean success, Product []response) {
				if (response != null) {
					final List<Product>products=new ArrayList<Product>();
					for( Product product : response){
						products.add(product);
					}
					// The Handler is created on the thread running the callback and queues the
					// adapter update on that thread's message queue.
					Handler handler=new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							adapter.updateView(products);
						}
					});
				}

			}
		});

	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// VISIBLE refetches and GONE ends the transaction. INVISIBLE does neither, and reset()
		// runs in every case.
		if (visibility == View.VISIBLE) {
			getProdctList(type);
		} else if (visibility == View.GONE) {
			ProductApi.get().endTransAction(this);
		}
		reset();
	}

	class ProductAdapter extends PTAdapter<RecyclerView.ViewHolder,ProductViewHolder> {
		private List<Product> products;

		public void setProducts(List<Product> products) {
			// Replacing null with an empty list keeps getContentCount and onBindContent from ever
			// reading a null list.
			this.products =  products == null ? new ArrayList<Product>() : products;
		}

		public ProductAdapter(PTListView listView, List<Product> products) {
			super(listView);
			setProducts(products);
		}

		@Override
		 public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
			// The header holder wraps mHeaderView from PTAdapter, and onBindHeader leaves it
			// unchanged.
			return new ProductHeaderViewHolder(mHeaderView);
		}

		@Override
		 public ProductViewHolder onCreateContentHolder(ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(R.layout.list_item_products, parent, false);
			return new ProductViewHolder(view);
		}

		@Override
		public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

		}

		@Override
		 public void onBindContent(ProductViewHolder holder, int position) {
			final Product product = products.get(position);
			holder.index.setText(product.getRanking());
			// The icon is only set when replaceSuffix returns a non-null URL.
			final String url = StringUtils.replaceSuffix(product.getIcon(), "_280X280");
            if (url!=null) {
                holder.app_icon.setImageURI(Uri.parse(url));
            }
			holder.text_title.setText(product.getTitle());
			holder.text_description.setText(product.getIntroduce());
			holder.text_sub_label.setText(StringUtils.formatCountString(product.getPraise_nums()));
			// Only product_type codes 0 to 5 set a category label. Any other code clears the
			// text.
			if ("1".equals(product.getProduct_type()))
                holder.product_category.setText("玩具");
            else if ("3".equals(product.getProduct_type()))
                holder.product_category.setText("图书");
            else if ("4".equals(product.getProduct_type()))
                holder.product_category.setText("APP");
			else if ("0".equals(product.getProduct_type()))
				holder.product_category.setText("应用类型");
			else if ("2".equals(product.getProduct_type()))
				holder.product_category.setText("视听");
			else if ("5".equals(product.getProduct_type()))
				holder.product_category.setText("场所");
			else
				holder.product_category.setText("");

			holder.itemView. setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("pid",product.getId());
					// Position 0 posts code 2711 and position 1 posts 2811. Any other value posts
					// nothing, and the detail screen opens either way.
					switch (selectposition){
						case 0:
							StatisticHelper.postStatistic(2711, product.getId());
							break;
						case 1:
							StatisticHelper.postStatistic(2811, product.getId());
							break;
					}
					FragmentContainerActivity.startFragment(getContext(), ProductDetailFragment.class.getName(), bundle);
				}
			});
		}

		@Override
		 public int getHeaderCount() {
			// Exactly one header row comes before the content rows.
			return 1;
		}

		@Override
		 public int getContentCount() {
			return products.size();
		}

		/**
		 * Reports loading as complete straight away, so no further page is requested.
		 */
		@Override
		public void onLoadMore() {
			((ProductAdapter) getAdapter()).loadComplete(true);
		}

		/**
		 * Replaces the whole list rather than appending to it, then redraws every row.
		 */
		public void updateView(List<Product> products) {
			setProducts(products);
			notifyDataSetChanged();
		}
	}

	static class ProductViewHolder extends  RecyclerView.ViewHolder{

		TextView index;
		PTDraweeView app_icon;
		TextView text_title;
		TextView text_description;
		TextView text_sub_label;
		TextView product_category;

		public ProductViewHolder(View view) {
			super(view);
			// Each row's views are looked up once per inflated row and then reused by
			// onBindContent.
			index = (TextView) view.findViewById(R.id.index);
			app_icon = (PTDraweeView) view.findViewById(R.id.app_icon);
			text_title = (TextView) view.findViewById(R.id.text_title);
			text_description = (TextView) view.findViewById(R.id.text_description);
			product_category = (TextView) view.findViewById(R.id.product_category);
			text_sub_label = (TextView) view.findViewById(R.id.text_sub_label);
		}
	}

	static class ProductHeaderViewHolder extends RecyclerView.ViewHolder {

		public ProductHeaderViewHolder(View itemView) {
			super(itemView);
		}
	}


}
