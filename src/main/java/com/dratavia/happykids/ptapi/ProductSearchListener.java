package com.dratavia.happykids.ptapi;

/**
 * Receives one page of a product search: onProductSearchLoaded(offset, cached, success, results).
 */
public interface ProductSearchListener extends ProductsApi.ProductSearchLoaderListener {
}
