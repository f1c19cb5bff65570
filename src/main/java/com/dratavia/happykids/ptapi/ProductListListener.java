package com.dratavia.happykids.ptapi;

/**
 * Receives one page of a product list: onProductsLoaded(offset, cached, success, products).
 */
public interface ProductListListener extends ProductsApi.ProductLoaderListener {
}
