/*
 * Bridges trade requests to the SDK's RPC and WebView layers, reading shared service handles from
 * TradeConfig. toInternalOrderItems validates public OrderItem input, reports the first problem
 * through the callback and returns null. fetchOrderUrl sends converted items over RPC to obtain a
 * confirmation page, and queryPayResult asks for payment status. The showPage variants park the
 * callback in a static slot before launching TradeWebViewActivity for a result.
 */
package com.alibaba.sdk.android.trade.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.system.RequestCode;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.parser.TradeResponseParser;
import com.alibaba.sdk.android.trade.model.H5ConfirmPageUrlResp;
import com.alibaba.sdk.android.trade.model.InternalOrderItem;
import com.alibaba.sdk.android.trade.model.OrderItem;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 辅助类
 */
public class TradeHelper {

	private static final String logTag = TradeHelper.class.getSimpleName();

	/**
	 * 单例
	 */
	public static final TradeHelper INSTANCE = new TradeHelper();

	private TradeHelper() {
	}

	/**
	 * 获取订单相关H5页面地址
	 * 
	 * @param orderItems
	 *            要购买的商品及商品数量
	 * @return 订单相关h5页面地址
	 */
	public static H5ConfirmPageUrlResp fetchOrderUrl(List<InternalOrderItem> orderItems) {
		// Builds a GetOrderURL RPC whose params map has a single "request" entry. That entry
		// carries appKey, one JSON object per item with itemId, quantity and skuId, and a null
		// skipURL. orderItems must be non-null because its size is read before the loop.
		if (AliSDKLogger.isDebugEnabled()) {
			AliSDKLogger.d(logTag, "request: " + orderItems);
		}

		RpcRequest request = new RpcRequest();
		request.target = "GetOrderURL";

		Map<String, Object> params = new java.util.HashMap<String, Object>();
		params.put("appKey", TradeConfig.appKey);
		// 包装订单列表信息
		List<JSONObject> list = new ArrayList<JSONObject>(orderItems.size());
		try {
			for (InternalOrderItem order : orderItems) {
				JSONObject jo = new JSONObject();
				jo.put("itemId", order.itemId);
				jo.put("quantity", order.quantity);
				jo.put("skuId", order.skuId);
				list.add(jo);
			}
		} catch (JSONException e) {
			// A JSON failure is logged, then rethrown unchecked with only its message, so the
			// original exception is not attached as the cause.
			AliSDKLogger.printStackTraceAndMore(e);
			throw new RuntimeException(e.getMessage());
		}

		params.put("orderItemDTOs", list);
		// 是否需要跳转
		params.put("skipURL", null);

		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("request", params);

		request.params = queryParams;

		H5ConfirmPageUrlResp h5url = TradeResponseParser.parseOrderUrlResp(TradeConfig.rpcService
				.invoke(request));

		if (AliSDKLogger.isDebugEnabled()) {
			AliSDKLogger.d(logTag, "getOrderUrl result: " + h5url);
		}

		return h5url;
	}

	/**
	 * 将OrderItem转化为InternalOrderItem
	 * 
	 * @param orderItem
	 * @param callback
	 *            这个方法被调用时，如果传入的orderItem有错误，则会导致交易组件调用onFailure
	 * @return 符合传入的orderItem的InternalOrderItem，如果orderItem不符合要求，返回null
	 */
	public static InternalOrderItem toInternalOrderItem(OrderItem orderItem, TradeProcessCallback callback) {
		// Checks run in a fixed order and stop at the first problem, each reporting once through
		// the callback and returning null. The order is: missing object, item id or quantity; then
		// an item id the security service cannot resolve; then a non-numeric sku; then a quantity
		// below one.
		if (orderItem == null || TextUtils.isEmpty(orderItem.itemId) || orderItem.quantity == null) {
			CommonUtils.onFailure(callback, ResultCode.create(14, "orderItem, orderItem.itemId, orderItem.quantity"));
			return null;
		}

		InternalOrderItem ret = new InternalOrderItem();

		// The item id string is resolved by the security service rather than parsed, and only a
		// null result counts as invalid.
		Long itemId = TradeConfig.securityService.analyzeItemId(orderItem.itemId);
		if (itemId == null) {
			CommonUtils.onFailure(callback, ResultCode.create(651));
			return null;
		}
		ret.itemId = itemId;
		try {
			// A missing sku becomes 0, while a present one must parse as a long: "123" gives 123,
			// but "" or "12a" throws and reports code 801.
			if (orderItem.skuId == null) {
				ret.skuId = 0l;
			} else {
				ret.skuId = Long.parseLong(orderItem.skuId);
			}
		} catch (NumberFormatException e) {
			CommonUtils.onFailure(callback, ResultCode.create(801));
			return null;
		}

		// Zero or negative quantities get the same code as a bad sku; quantity 0 fails here even
		// after the sku parsed.
		if (orderItem.quantity <= 0) {
			CommonUtils.onFailure(callback, ResultCode.create(801));
			return null;
		}

		ret.quantity = orderItem.quantity;

		if (AliSDKLogger.isDebugEnabled()) {
			AliSDKLogger.d(logTag, "order item: " + ret);
		}

		return ret;
	}

	/**
	 * 将OrderItem列表转化为InternalOrderItem列表
	 * 
	 * @param orderItems
	 * @param callback
	 * @return 如果正确，返回内部订单项列表。否则返回null。
	 */
	public static List<InternalOrderItem> toInternalOrderItems(List<OrderItem> orderItems, TradeProcessCallback callback) {
		// A null or empty list fails up front. Otherwise items convert in order, and the first
		// invalid one aborts the loop and discards items already converted. The callback therefore
		// sees exactly one failure, and the result is all or nothing.
		if (orderItems == null || orderItems.isEmpty()) {
			CommonUtils.onFailure(callback, ResultCode.create(14, "orderItems"));
			return null;
		}

		List<InternalOrderItem> ret = new ArrayList<InternalOrderItem>();
		for (OrderItem orderItem : orderItems) {
			InternalOrderItem item = toInternalOrderItem(orderItem, callback);
			if (item == null) {
				return null;
			}
			ret.add(item);
		}

		return ret;
	}

	/**
	 * 使用WebView打开一个页面
	 * 
	 * @param activity
	 * @param callback
	 * @param url
	 *            待打开的H5地址
	 */
	public static void showPage(Activity activity, TradeProcessCallback callback, String url) {
		//静态变量保存回调函数指针
		CallbackContext.tradeProcessCallback = callback;
		
		// The callback goes into a static field rather than the Intent, so only the latest one is
		// kept; opening a second page before the first returns replaces the first page's callback.
		Intent intent = new Intent(activity, TradeWebViewActivity.class);
		intent.putExtra("url", url);
		// Only this variant sets the caller extra; showPageWithParams omits it.
		intent.putExtra("caller", "showPage");

		// Started for a result under request code OPEN_H5_TRADE, so the outcome returns to the
		// given activity with that code.
		activity.startActivityForResult(intent, RequestCode.OPEN_H5_TRADE);
	}

	/**
	 * 使用WebView打开一个页面,并向H5页面传递参数
	 * 
	 * @param activity
	 * @param callback
	 * @param url
	 *            待打开的H5地址
	 * @param contextParams
	 *            传递的参数
	 */
	public static void showPageWithParams(Activity activity, TradeProcessCallback callback, String url, Serializable contextParams) {
		//静态变量保存回调函数指针
		CallbackContext.tradeProcessCallback = callback;
		
		Intent intent = new Intent(activity, TradeWebViewActivity.class);
		intent.putExtra("url", url);
		// Null params add no extra at all, which is the path showPageSimple takes.
		if (contextParams != null) {
			intent.putExtra("ui_contextParams", contextParams);
		}

		activity.startActivityForResult(intent, RequestCode.OPEN_H5_TRADE);
	}

	/**
	 * 使用WebView打开一个页面
	 * 
	 * @param activity
	 * @param callback
	 * @param url
	 *            待打开的H5地址
	 */
	public static void showPageSimple(Activity activity, TradeProcessCallback callback, String url) {
		// Differs from showPage only in leaving out the caller extra.
		showPageWithParams(activity, callback, url, null);
	}

	/**
	 * 查询订单结果
	 * 
	 * @param orderIds
	 *            待查询订单号
	 * @return 查询结果
	 */
	public static TradeResult queryPayResult(List<Long> orderIds) {
		TradeResult result = null;

		// A null or empty list returns null without any RPC, so a null result here does not by
		// itself mean the request failed.
		if (orderIds != null && orderIds.size() != 0) {
			RpcRequest request = new RpcRequest();
			request.target = "QueryPayResult";

			Map<String, Object> param = new HashMap<String, Object>();
			// The id list object is placed in the request as is, under orderIdList, with no per-id
			// conversion.
			param.put("orderIdList", orderIds);
			request.params = param;

			result = TradeResponseParser.parsePayResult(TradeConfig.rpcService.invoke(request));
		}

		return result;
	}

}
