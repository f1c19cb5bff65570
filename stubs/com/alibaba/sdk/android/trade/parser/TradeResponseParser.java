/* Stand-in for the Alibaba trade SDK's parser of trade RPC answers ({code, message, data}). */
package com.alibaba.sdk.android.trade.parser;

import com.alibaba.sdk.android.trade.model.H5ConfirmPageUrlResp;
import com.alibaba.sdk.android.trade.model.TradeResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TradeResponseParser {
	public static H5ConfirmPageUrlResp parseOrderUrlResp(String json) {
		H5ConfirmPageUrlResp resp = new H5ConfirmPageUrlResp();
		try {
			JSONObject data = new JSONObject(json).getJSONObject("data");
			resp.success = data.optBoolean("success");
			resp.errorCode = data.optString("errorCode", null);
			resp.errorMsg = data.optString("errorMsg", null);
			resp.confirmPageURL = data.optString("confirmPageURL", null);
		} catch (Exception e) {
			resp.errorMsg = String.valueOf(e);
		}
		return resp;
	}

	public static TradeResult parsePayResult(String json) {
		try {
			JSONObject data = new JSONObject(json).getJSONObject("data");
			TradeResult result = new TradeResult();
			result.paySuccessOrders = longs(data.optJSONArray("paySuccessOrders"));
			result.payFailedOrders = longs(data.optJSONArray("payFailedOrders"));
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	private static List<Long> longs(JSONArray array) {
		List<Long> list = new ArrayList<Long>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optLong(i));
		}
		return list;
	}
}
