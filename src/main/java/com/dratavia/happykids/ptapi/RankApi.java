/*
 * Sends GET requests for the ranking endpoints through BaseApi's getRequest, each with the common
 * request parameters, and parses the reply's "data" as an array.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Banner;
import com.dratavia.happykids.pojo.RankProduct;

/**
 * Ranking page: its banners and the top product lists.
 */
public class RankApi extends BaseApi<RankApi> {

	private static RankApi instance;

	/**
	 * Built from AppConfig.apiUrl when the class loads, so a later AppConfig.load does not change
	 * these URLs.
	 */
	public static final String bannerListUrl = AppConfig.apiUrl + "rank/rank/bannerList";
	public static final String topUrl = AppConfig.apiUrl + "rank/rank/top";

	public static RankApi getInstance() {
		if (instance == null) {
			instance = new RankApi();
		}
		return instance;
	}

	public RankApi fetchBanners(TypedCallback<Banner[]> callback) {
		return getRequest(bannerListUrl, RequestParams.create(HappyKidsApp.getInstance()).getParams(),
				callback, Banner[].class);
	}

	/** type "1" or "2" selects the list. */
	public RankApi fetchTopProducts(String type, TypedCallback<RankProduct[]> callback) {
		// RequestParams.add drops a null type, so the request is then sent without it.
		return getRequest(topUrl, RequestParams.create(HappyKidsApp.getInstance()).add("type", type).getParams(),
				callback, RankProduct[].class);
	}
}
