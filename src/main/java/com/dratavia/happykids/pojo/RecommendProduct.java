/*
 * Groups an array of ProductData under one type_title; both fields start null until their setters
 * run.
 */
package com.dratavia.happykids.pojo;

public class RecommendProduct {

	private String type_title = null;
	/**
	 * The array is stored and returned as given, not copied.
	 */
	private ProductData[] product_data = null;

	public ProductData[] getProduct_data() {
		return product_data;
	}

	public String getType_title() {
		return type_title;
	}

	public void setProduct_data(ProductData[] product_data) {
		this.product_data = product_data;
	}

	public void setType_title(String type_title) {
		this.type_title = type_title;
	}
}
