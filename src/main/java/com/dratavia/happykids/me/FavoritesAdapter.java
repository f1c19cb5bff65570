/*
 * Adapts the owning FavoritesFragment's products list to a swipe-to-delete list. Each row shows an
 * icon, title, introduction, praise count and category label, a badge when product_feed is 1, and
 * a delete button. Load-more requests fetch favourites from the current list size, and the
 * fragment, as listener, merges the reply.
 */
package com.dratavia.happykids.me;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.FavrouriteProduct;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

class FavoritesAdapter extends LoadMoreListAdapter {
    final FavoritesFragment owner;

    FavoritesAdapter(FavoritesFragment fragment, PTListView listView) {
        super(listView);
        owner = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    /**
     * A recycled row may still carry an animation, reduced transparency or a scroll offset. These
     * are reset here and at the scrollTo below before the row is shown again.
     */
    public void bindProduct(final FavoriteViewHolder holder, int position) {
        holder.itemView.clearAnimation();
        holder.itemView.setAlpha(1.0f);
        final FavrouriteProduct product = owner.products.get(position);
        // Null entries in products are allowed; binding stops at them.
        if (product == null) {
            return;
        }
        // Keeps the bound product on the holder, so anything given the holder can reach the item
        // it shows.
        holder.favourite = product;
        UiHelper.setImageUrl(holder.icon, product.getIcon());
        holder.titleText.setText(product.getTitle());
        holder.descriptionText.setText(product.getIntroduce());
        // Only a product_feed of 1 shows the badge drawable, which the fragment makes once and
        // shares across rows; any other value hides the icon.
        if (product.getProduct_feed() == 1) {
            holder.favouriteIcon.setImageDrawable(owner.decoration);
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIcon.setVisibility(View.GONE);
        }
        holder.subLabelText.setText(product.getPraise_nums());
        // An unlisted type clears the category text.
        if ("1".equals(product.getProduct_type())) {
            holder.categoryText.setText("玩具");
        } else if ("3".equals(product.getProduct_type())) {
            holder.categoryText.setText("图书");
        } else if ("4".equals(product.getProduct_type())) {
            holder.categoryText.setText("APP");
        } else if ("0".equals(product.getProduct_type())) {
            holder.categoryText.setText("应用类型");
        } else if ("2".equals(product.getProduct_type())) {
            holder.categoryText.setText("视听");
        } else if ("5".equals(product.getProduct_type())) {
            holder.categoryText.setText("场所");
        } else {
            holder.categoryText.setText("");
        }

        holder.itemView.scrollTo(0, 0);
        // The delete listener receives this adapter, the holder and the position as it stands at
        // bind time.
        holder.deleteButton.setOnClickListener(new ProductDeleteClickListener(this, holder, position));
    }

    public FavoriteViewHolder inflateHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_item_product, parent, false);
        return new FavoriteViewHolder(owner, itemView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((FavoriteViewHolder) holder, position);
    }

    @Override
    public int getDataCount() {
        return owner.products.size();
    }

    /**
     * Requests the next page from the current size; for example, with 15 favourites held the
     * offset is 15. The reply goes to owner.onFavouritesLoaded.
     */
    @Override
    public void onLoadMore() {
        ProductApi.getInstance().fetchFavourites(owner.products.size(), owner);
    }
}
