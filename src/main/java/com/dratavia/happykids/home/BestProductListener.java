package com.dratavia.happykids.home;

import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.pojo.BestProductItem;

/**
 * 
 * 精品商品监听器
 * 
 */
public interface BestProductListener {
	/**
	 * 商品选中回调
	 * @param product 商品数据
	 */
	public void onProductSelected(BestProduct product);
	/**
	 * 商品项选中回调
	 * @param item 精品商品项
	 */
	public void onProductItemSelected(BestProductItem item);
}
