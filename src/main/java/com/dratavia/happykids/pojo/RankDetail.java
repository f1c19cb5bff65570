/*
 * Pairs one RankDetailBanner with an array of RankDetailProduct entries; both start null and are
 * stored and returned by reference.
 */
package com.dratavia.happykids.pojo;

public class RankDetail {
	
	private RankDetailBanner banner;

	private RankDetailProduct[] product;

	public RankDetailBanner getBanner() {
		return banner;
	}

	public RankDetailProduct[] getProduct() {
		return product;
	}

	public void setBanner(RankDetailBanner banner) {
		this.banner = banner;
	}

	public void setProduct(RankDetailProduct[] product) {
		this.product = product;
	}
}
