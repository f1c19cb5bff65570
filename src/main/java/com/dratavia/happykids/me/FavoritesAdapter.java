package com.dratavia.happykids.me;

import android.support.v7.widget.cl;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.FavrouriteProduct;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

/**
 * Favourite rows; header count 0, so the position indexes owner.products.
 */
class FavoritesAdapter extends LoadMoreListAdapter {
    final FavoritesFragment owner;

    FavoritesAdapter(FavoritesFragment fragment, PTListView listView) {
        super(listView);
        owner = fragment;
    }

    @Override
    public cl createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(cl holder, int position) {

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    public void bindProduct(final FavoriteViewHolder holder, int position) {
        // A recycled row may still hold the fill-after slide from a delete, so the animation and
        // alpha are reset first.
        holder.a.clearAnimation();
        holder.a.setAlpha(1.0f);
        final FavrouriteProduct product = owner.products.get(position);
        // A null entry returns before scroll and text are reset, so the row keeps its previous
        // content.
        if (product == null) {
            return;
        }
        holder.favourite = product;
        UiHelper.setImageUrl(holder.icon, product.getIcon());
        holder.titleText.setText(product.getTitle());
        holder.descriptionText.setText(product.getIntroduce());
        if (product.getProduct_feed() == 1) {
            holder.favouriteIcon.setImageDrawable(owner.decoration);
            holder.favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIcon.setVisibility(View.GONE);
        }
        holder.subLabelText.setText(product.getPraise_nums());
        // An unlisted type keeps the category text from the row's previous binding.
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
        }

        // Clears any swipe offset left from the row's previous binding.
        holder.a.scrollTo(0, 0);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the row left by its full width over 500 ms. Fill-after keeps it
                // off-screen until the end listener runs.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, -holder.a.getWidth(), 0, 0);
                translateAnimation.setFillEnabled(true);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(500);
                translateAnimation.setAnimationListener(new FavoriteAnimationEndListener(holder));
                holder.a.startAnimation(translateAnimation);
            }
        });
    }

    public FavoriteViewHolder inflateHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_item_product, parent, false);
        return new FavoriteViewHolder(owner, itemView);
    }

    @Override
    public cl createItemViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public void bindItemViewHolder(cl holder, int position) {
        bindProduct((FavoriteViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return owner.products.size();
    }

    @Override
    public void onLoadMore() {
        // The list size is the next page's offset.
        ProductApi.getInstance().fetchFavourites(owner.products.size(), owner);
    }
}
