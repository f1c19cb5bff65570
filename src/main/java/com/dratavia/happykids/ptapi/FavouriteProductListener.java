package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.FavrouriteProduct;

/**
 * Receives one page of the saved products; offset echoes the requested offset.
 */
public interface FavouriteProductListener extends ProductsApi.FavrouritesListListener {

	void onFavouritesLoaded(int offset, boolean intermediate, boolean success, FavrouriteProduct[] products);

	@Override
	default void onFavrouritesLoaded(int offset, boolean loading, boolean loadSuccess, FavrouriteProduct[] response) {
		onFavouritesLoaded(offset, loading, loadSuccess, response);
	}
}
