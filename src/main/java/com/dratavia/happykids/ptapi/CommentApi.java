package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.HappyKidsApp;

/**
 * Reports on products.
 */
public class CommentApi extends BaseApi<CommentApi> {

	private static CommentApi instance;

	public static final String reportUrl = AppConfig.apiUrl + "source/source/report";

	public static CommentApi getInstance() {
		if (instance == null) {
			instance = new CommentApi();
		}
		return instance;
	}

	/** Reports a problem with the product (spid); only the status is read. */
	public CommentApi sendProductFeedback(String productId, StatusCallback callback) {
		return postRequest(reportUrl, RequestParams.create(HappyKidsApp.getInstance())
				.add("spid", productId).getParams(), callback);
	}
}
