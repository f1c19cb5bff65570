/*
 * Holds the trade module's process-wide settings as mutable static fields: service handles,
 * identifiers, page URL templates and URL lists that other trade classes read directly, such as
 * TradeHelper using appKey, rpcService and securityService, and AppLinkSecretAdapter using
 * securityService. applyConfiguration overwrites the URL settings from plugin configuration keys
 * prefixed with the current environment's name. The service fields must be filled before trade
 * calls read them, since a field left null fails at its first use.
 */
package com.alibaba.sdk.android.trade.impl;

import android.text.TextUtils;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.security.AccessController;
import com.alibaba.sdk.android.security.SecurityService;
import com.alibaba.sdk.android.web.CookieService;

import java.util.HashMap;
import java.util.Map;

public final class TradeConfig {
	/**
	 * 应用的AppKey
	 */
	public static String appKey;
	/**
	 * 通信服务
	 */
	public static RpcService rpcService;
	/**
	 * 签名，解密等安全功能
	 */
	public static SecurityService securityService;
	/**
	 * Application上下文
	 */
	public static AppContext appContext;
	/**
	 * 代码执行服务
	 */
	public static ExecutorService executorService;
	/**
	 * 用户登录会话服务
	 */
	public static LoginService loginService;
	/**
	 * 辅助信息
	 */
	public static String appTag;
	/**
	 * 定位服务
	 */
	public static LocationService locationService;
	/**
	 * Cookie Manager
	 */
	public static CookieService cookieService;
	/**
	 * 插件配置信息
	 */
	public static PluginConfigurations pluginConfigs;

	public static String sdkKey;

	public static AccessController accessController;

	/**
	 * These defaults match the fallbacks in applyConfiguration and hold only until that method
	 * runs, because it reassigns every one of these string fields.
	 */
	public static String showCartUrl = "http://h5.m.taobao.com/awp/base/bag.htm";
	public static String cardCouponsUrl = "http://h5.m.taobao.com/vip/portal.html";
	/**
	 * Entries containing %s hold a placeholder for one value, such as the tab code here, the order
	 * id in eticketUrl or the shop id in tbShopUrl.
	 */
	public static String myOrdersUrl = "http://h5.m.taobao.com/mlapp/olist.html?tabCode=%s";
	public static String promotionUrl = "http://ff.win.taobao.com?des=promotions&cc=tae";
	public static String eticketUrl = "http://bendi.m.taobao.com/coupon/q/eticket_detail.htm?isArchive=false&orderId=%s";
	public static String tbItemDetailUrl = "http://h5.m.taobao.com/cm/snap/index.html?id=%s";
	public static String tmallItemDetailUrl = "http://detail.m.tmall.com/item.htm?id=%s";
	public static String tbShopUrl = "http://shop.m.taobao.com/shop/shopIndex.htm?shop_id=%s";
	public static String tmallShopUrl = "http://%s.m.tmall.com/";
	/**
	 * Unlike the string settings, this and the other array settings keep their current value when
	 * the matching config entry is empty or absent.
	 */
	public static String[] mapListUrls = new String[] { "h5.m.taobao.com/place-map/map-list.html" };

	public static String shoutaoItemDetailUrl = "http://h5.m.taobao.com/awp/core/detail.htm?id=%s";

	public static String[] tradeStartOverrideUrls = new String[] {
			"buy.m.tmall.com/order/confirmOrderWap.htm",
			"h5.m.taobao.com/awp/base/buy.htm",
			"h5.m.taobao.com/awp/base/order.htm",
			"detail.m.tmall.com/item.htm",
			"h5.m.taobao.com/awp/base/bag.htm",
			"h5.m.taobao.com/cm/snap/index.html",
			"h5.m.taobao.com/awp/core/detail.htm",
			"h5.m.taobao.com/awp/base/cart.htm",
			"shop.m.taobao.com/shop/shopIndex.htm"
	};

	/**
	 * Single default entry; a configured value replaces the whole array rather than adding to it.
	 */
	public static String[] tradePatternOverrideUrls = new String[] {
			"[^.]+.tmall.com[.]*" };

	public static String[] addCartRedirectUrls = new String[] {
			"h5.m.taobao.com/baichuanWebViewBridge?addCart=success"
	};

	/**
	 * 显示交易页面时，原地址到目标地址的映射
	 */
	public static Map<String, String> showPageTargetUrlMapping = null;

	/**
	 * Both contexts must be non-null. Each setting is read under the key env plus a suffix, where
	 * env is the environment enum's name, so an environment named TEST reads TEST_SHOW_CART_URL.
	 * String settings fall back to their literal defaults, so every call resets them; list
	 * settings are comma-split and replaced only when non-empty; the page mapping is replaced only
	 * when it parses into whole pairs.
	 */
	public static void applyConfiguration(AppContext appContext, PluginContext pluginContext) {
		PluginConfigurations pluginConfigs = pluginContext.getPluginConfigurations();
		String env = appContext.getEnvironment().name();

		/*
		 * 读取配置文件，载入配置
		 */
		TradeConfig.showCartUrl = pluginConfigs.getStringValue(env + "_SHOW_CART_URL",
				// 配置文件fallback
				"http://h5.m.taobao.com/awp/base/bag.htm");
		TradeConfig.cardCouponsUrl = pluginConfigs.getStringValue(env + "_CARD_COUPONS_URL",
				// 配置文件fallback
				"http://h5.m.taobao.com/vip/portal.html");
		TradeConfig.myOrdersUrl = pluginConfigs.getStringValue(env + "_MY_ORDERS_URL",
				// 配置文件fallback
				"http://h5.m.taobao.com/mlapp/olist.html?tabCode=%s");
		TradeConfig.promotionUrl = pluginConfigs.getStringValue(env + "_PROMOTION_URL",
				// 配置文件fallback
				"http://ff.win.taobao.com?des=promotions&cc=tae");
		TradeConfig.eticketUrl = pluginConfigs.getStringValue(env + "_ETICKET_URL",
				// 配置文件fallback
				"http://bendi.m.taobao.com/coupon/q/eticket_detail.htm?isArchive=false&orderId=%s");
		TradeConfig.tbItemDetailUrl = pluginConfigs.getStringValue(env + "_TB_ITEM_DETAIL_URL",
				// 配置文件fallback
				"http://h5.m.taobao.com/cm/snap/index.html?id=%s");
		TradeConfig.tmallItemDetailUrl = pluginConfigs.getStringValue(env + "_TMALL_ITEM_DETAIL_URL",
				// 配置文件fallback
				"http://detail.m.tmall.com/item.htm?id=%s");
		TradeConfig.tbShopUrl = pluginConfigs.getStringValue(env + "_TB_SHOP_URL",
				// 配置文件fallback
				"http://shop.m.taobao.com/shop/shopIndex.htm?shop_id=%s");
		TradeConfig.tmallShopUrl = pluginConfigs.getStringValue(env + "_TMALL_SHOP_URL",
				// 配置文件fallback
				"http://%s.m.tmall.com/");
		{
			// This single-argument lookup has no fallback. An empty or missing value leaves the
			// previous array untouched. split("[,]") splits on literal commas and drops trailing
			// empty entries, so "a,b," yields two entries.
			String mapListUrls = pluginConfigs.getStringValue(env + "_MAP_LIST_URLS");
			if (!TextUtils.isEmpty(mapListUrls))
				TradeConfig.mapListUrls = mapListUrls.split("[,]");
		}
		TradeConfig.shoutaoItemDetailUrl = pluginConfigs.getStringValue(env + "_SHOUTAO_ITEM_DETAIL_URL",
				// 配置文件fallback
				"http://h5.m.taobao.com/awp/core/detail.htm?id=%s");
		{
			String tradeServiceStartOverridePatterns = pluginConfigs.getStringValue(env + "_TRADE_START_OVERRIDE_URLS");
			if (!TextUtils.isEmpty(tradeServiceStartOverridePatterns))
				TradeConfig.tradeStartOverrideUrls = tradeServiceStartOverridePatterns.split("[,]");
		}
		{
			String tradePatternOverrideUrls = pluginConfigs.getStringValue(env + "_TRADE_PATTERN_OVERRIDE_URLS");
			if (!TextUtils.isEmpty(tradePatternOverrideUrls))
				TradeConfig.tradePatternOverrideUrls = tradePatternOverrideUrls.split("[,]");
		}
		{
			// The key ends in _2 while the field name does not, so configuration must use that
			// exact key.
			String addCartRedirectUrls = pluginConfigs.getStringValue(env + "_ADD_CART_REDIRECT_URLS_2");
			if (!TextUtils.isEmpty(addCartRedirectUrls))
				TradeConfig.addCartRedirectUrls = addCartRedirectUrls.split("[,]");
		}
		{
			String urlMapping = pluginConfigs.getStringValue(env + "_SHOW_PAGE_TARGET_URL_MAPPING");
			// Only null is rejected here. An empty string splits into one empty entry, which the
			// pair check below then discards.
			if (null != urlMapping) {
				String[] pairs = urlMapping.split("[,]");
				// Entries alternate source and target, so the count must be even: "a,b,c,d" maps a
				// to b and c to d, while "a,b,c" is ignored and any earlier mapping stays in
				// place. A repeated source keeps its last target.
				if (0 < pairs.length && 0 == pairs.length % 2) {
					Map<String, String> mapping = new HashMap<String, String>();
					for (int i = 0; i < pairs.length; i += 2)
						mapping.put(pairs[i], pairs[i + 1]);
					TradeConfig.showPageTargetUrlMapping = mapping;
				}
			}
		}

	}
}
