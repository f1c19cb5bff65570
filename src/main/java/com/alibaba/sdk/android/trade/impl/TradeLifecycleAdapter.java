/*
 * Sets up the trade plugin at SDK start. syncStart copies app identity into the static TradeConfig
 * and initialises the Taobao AppLink SDK. start applies the plugin configuration and registers the
 * trade services. It then caches platform services in TradeConfig for static trade code such as
 * TaokeTrace, and registers the payment result handler and the Alipay URL handler. Last, it
 * declares filters and handlers on the UI bus: filters rewrite query parameters of matching
 * http/https URLs, and handlers route alisdkui item-detail and shop URLs to named chains of native
 * and H5 handlers.
 */
package com.alibaba.sdk.android.trade.impl;

import android.text.TextUtils;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.event.EventBus;
import com.alibaba.sdk.android.executor.ExecutorService;
import com.alibaba.sdk.android.globaltrade.GlobalItemService;
import com.alibaba.sdk.android.globaltrade.item.GlobalItemServiceImpl;
import com.alibaba.sdk.android.globaltrade.setup.GlobalTradeInitializer;
import com.alibaba.sdk.android.location.LocationService;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.message.Message;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.security.AccessController;
import com.alibaba.sdk.android.security.SecurityService;
import com.alibaba.sdk.android.system.RequestCode;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.OrderService;
import com.alibaba.sdk.android.trade.PromotionService;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.cart.CartServiceImpl;
import com.alibaba.sdk.android.trade.filter.UpdateExParamsFilterAction;
import com.alibaba.sdk.android.trade.handler.AlipayUrlHandler;
import com.alibaba.sdk.android.trade.handler.GoBackHandler;
import com.alibaba.sdk.android.trade.handler.ItemH5Handler;
import com.alibaba.sdk.android.trade.handler.OpenIdH5Handler;
import com.alibaba.sdk.android.trade.handler.TaobaoH5LinkHandler;
import com.alibaba.sdk.android.trade.handler.TaobaoH5UrlHandler;
import com.alibaba.sdk.android.trade.handler.TaobaoItemDetailHandlerAction;
import com.alibaba.sdk.android.trade.handler.TaobaoShopHandlerAction;
import com.alibaba.sdk.android.trade.item.ItemServiceImpl;
import com.alibaba.sdk.android.trade.order.OrderServiceImpl;
import com.alibaba.sdk.android.trade.promotion.PromotionServiceImpl;
import com.alibaba.sdk.android.trade.service.TradeServiceImpl;
import com.alibaba.sdk.android.trade.ui.NativeTaobaoClientActivity;
import com.alibaba.sdk.android.ui.bus.MatchInfo;
import com.alibaba.sdk.android.ui.bus.UIBusInfoRegistry;
import com.alibaba.sdk.android.ui.bus.filter.FilterInfoBuilder;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfoBuilder;
import com.alibaba.sdk.android.ui.bus.handler.impl.DummyAcceptAlltHandlerAction;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;
import com.alibaba.sdk.android.util.TraceHelper;
import com.alibaba.sdk.android.web.CookieService;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;
import com.taobao.applink.TBAppLinkParam;
import com.taobao.applink.TBAppLinkSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class TradeLifecycleAdapter implements PluginLifecycleAdapter, PluginSyncLifecycleAdapter {

    @Override
    public void syncStart(AppContext appContext, final PluginContext pluginContext) {
        {
            // Trade code reads these static fields later: appKey and appTag go into every taoke
            // trace. sdkKey is "1-" plus the app key, so app key 12345 gives "1-12345".
            TradeConfig.appTag = appContext.getUserTrackerId();
            TradeConfig.appContext = appContext;
            TradeConfig.sdkKey = "1-" + appContext.getAppKey();
            TradeConfig.appKey = appContext.getAppKey();
            TradeConfig.pluginConfigs = pluginContext.getPluginConfigurations();

            // 添加Applink相关初始化代码
            TBAppLinkSDK sdk = TBAppLinkSDK.getInstance();
            // The default taoke pid is passed both to the constructor and to setPid. The back URL
            // is taken from NativeTaobaoClientActivity.
            TBAppLinkParam param = new TBAppLinkParam(appContext.getAppKey(), NativeTaobaoClientActivity.getActivityBackUrl(), TradeConfigs.defaultTaokePid, "");
            param.setPid(TradeConfigs.defaultTaokePid);
            param.setTag(TradeConfigs.defaultISVCode);
            // Reads plugin configuration key "taobaoNativeSource" and falls back to "bc" when it
            // is absent.
            param.setSource(pluginContext.getPluginConfigurations().getStringValue("taobaoNativeSource", "bc"));
            param.setUtdid(appContext.getUserTrackerId());
            param.setTTID(TraceHelper.webTTID);
            sdk.init(param);
            // Applink参数设置结束
            sdk.setJumpFailedMode(TBAppLinkSDK.JumpFailedMode.NONE);

            // 设置Applink获取secret的接口
            sdk.setTaoAppLinkSecret(new AppLinkSecretAdapter(this));
        }
    }

    @Override
    public void start(AppContext appContext, PluginContext pluginContext) {
        // Runs first in start, ahead of the filter registrations below that read TradeConfig's URL
        // arrays.
        TradeConfig.applyConfiguration(appContext, pluginContext);

        // 打印初始化错误信息
        if (TextUtils.isEmpty(TradeConfigs.defaultTaokePid)) {
            // An empty or missing default pid is only logged with message 803, and startup carries
            // on. syncStart has already passed that same pid to AppLink.
            AliSDKLogger.log("trade", Message.create(803));
        }

        // One immutable property map tags every trade service registered below with "$isv_scope$"
        // = "true".
        final Map<String, String> serviceRegistryProperties = Collections.singletonMap("$isv_scope$", "true");

        appContext.registerService(new Class[] { TradeService.class },
                new TradeServiceImpl(), serviceRegistryProperties);

        appContext.registerService(new Class[] { OrderService.class },
                new OrderServiceImpl(), serviceRegistryProperties);

        appContext.registerService(new Class[] { CartService.class },
                new CartServiceImpl(), serviceRegistryProperties);

        appContext.registerService(new Class[] { ItemService.class },
                new ItemServiceImpl(), serviceRegistryProperties);

        appContext.registerService(new Class[] { PromotionService.class },
                new PromotionServiceImpl(), serviceRegistryProperties);

        GlobalTradeInitializer.initialize(appContext);

        appContext.registerService(new Class[] { GlobalItemService.class },
                new GlobalItemServiceImpl(), serviceRegistryProperties);

        // These services are looked up after the trade services are registered and kept in static
        // fields. TaokeTrace reads rpcService and loginService from here, so this must happen
        // before any taoke trace is sent.
        TradeConfig.rpcService = appContext.getService(RpcService.class, null);
        TradeConfig.cookieService = appContext.getService(CookieService.class, null);
        TradeConfig.loginService = appContext.getService(LoginService.class, null);
        TradeConfig.executorService = appContext
                .getService(ExecutorService.class, null);
        TradeConfig.locationService = appContext
                .getService(LocationService.class, null);
        TradeConfig.accessController = appContext
                .getService(AccessController.class, null);
        TradeConfig.securityService = appContext
                .getService(SecurityService.class, null);


        {
            // PayResultHandler is registered under "requestCodeKey" with OPEN_PAY converted to a
            // string, which ties it to results of that request code.
            final Map<String, String> registryProperties = Collections
                    .singletonMap("requestCodeKey",
                            String.valueOf(RequestCode.OPEN_PAY));
            appContext.registerService(
                    new Class[] { ActivityResultHandler.class },
                    new PayResultHandler(), registryProperties);
        }
        {
            // The Alipay handler gets the Android context, environment and plugin configuration
            // when it is built, and is registered with no properties.
            final OverrideURLHandler handler = new AlipayUrlHandler(
                    appContext.getAndroidContext(), appContext.getEnvironment(),
                    pluginContext.getPluginConfigurations());
            appContext.registerService(
                    new Class[] { OverrideURLHandler.class }, handler, null);
        }
        {
            UIBusInfoRegistry uiBusInfoRegistry = appContext.getService(UIBusInfoRegistry.class);
            {

                // The two ttid filters split the work by scenario. In scenario 1, every http/https
                // URL gets ttid set from ${ttid}. In scenario 2, only URLs on TradeConfig's trade
                // start and pattern lists get it.
                FilterInfoBuilder fib = FilterInfoBuilder.newFilterInfo("ttidAddAllFilter");
                fib.addMatchInfo("ttidUrlsMatches", "all", MatchInfo.HTTP_HTTPS_SCHEMES, null);
                fib.setFilterScenarios(new int[]{1});
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "ttid");
                params.put("value", "${ttid}");
                params.put("mode", "update");
                // cacheable is "true" for the ttid and channel actions. The location and isv_code
                // actions leave it out.
                params.put("cacheable", "true");
                fib.addFilterAction("addTTID", "updateParameter", params);

                uiBusInfoRegistry.registerFilterInfo(fib.getFilterInfo());

                fib = FilterInfoBuilder.newFilterInfo("ttidFilter");
                fib.addMatchInfo("ttidUrlsStartMatches", "start", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.tradeStartOverrideUrls);
                fib.addMatchInfo("ttidUrlsPatternMatches", "pattern", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.tradePatternOverrideUrls);
                fib.setFilterScenarios(new int[]{2});
                params = new HashMap<String, String>();
                params.put("key", "ttid");
                params.put("value", "${ttid}");
                params.put("mode", "update");
                params.put("cacheable", "true");
                fib.addFilterAction("addTTID", "updateParameter", params);

                uiBusInfoRegistry.registerFilterInfo(fib.getFilterInfo());
            }

            {
                FilterInfoBuilder fib = FilterInfoBuilder.newFilterInfo("locationFilter");
                // In scenarios 1 and 2, map URLs get lat and lng filled from the ${latitude} and
                // ${longitude} placeholders. These use mode "append" rather than "update" and have
                // no cacheable flag.
                fib.addMatchInfo("mapUrls", "start", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.mapListUrls);
                fib.setFilterScenarios(new int[]{1, 2});

                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "lat");
                params.put("value", "${latitude}");
                params.put("mode", "append");
                fib.addFilterAction("appendLatitude", "updateParameter", params);

                params = new HashMap<String, String>();
                params.put("key", "lng");
                params.put("value", "${longitude}");
                params.put("mode", "append");
                fib.addFilterAction("appendLongitude", "updateParameter", params);
                uiBusInfoRegistry.registerFilterInfo(fib.getFilterInfo());
            }

            {
                // URLs that start with an entry of TradeConfig.addCartRedirectUrls go to
                // GoBackHandler, which is marked to run on the UI thread.
                HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("addCartHandler");
                hib.addMatchInfo("addCartUrlMatches", "start", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.addCartRedirectUrls);
                hib.setHandlerAction(GoBackHandler.class.getName());
                hib.setUIThread(true);
                uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
            }

            {
                // umpChannel and u_channel use mode "addIfAbsent" with value "1-${appKey}", the
                // same shape as TradeConfig.sdkKey. isv_code uses mode "update" and no cacheable
                // flag.
                FilterInfoBuilder fib = FilterInfoBuilder.newFilterInfo("tradeChannelParams");
                //ump channel
                fib.addMatchInfo("tradeChannelParamsStartMatches", "start", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.tradeStartOverrideUrls);
                fib.addMatchInfo("tradeChannelParamsPatternMatches", "pattern", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.tradePatternOverrideUrls);
                fib.setFilterScenarios(new int[]{1, 2});

                Map<String, String> params = new HashMap<String, String>();
                params.put("key", "umpChannel");
                params.put("value", "1-${appKey}");
                params.put("mode", "addIfAbsent");
                params.put("cacheable", "true");
                fib.addFilterAction("addUmpChannel", "updateParameter", params);

                params = new HashMap<String, String>();
                params.put("key", "u_channel");
                params.put("value", "1-${appKey}");
                params.put("mode", "addIfAbsent");
                params.put("cacheable", "true");
                fib.addFilterAction("addU_channel", "updateParameter", params);

                params = new HashMap<String, String>();
                params.put("key", "isv_code");
                params.put("value", "${isv_code}");
                params.put("mode", "update");
                fib.addFilterAction("addIsvCode", "updateParameter", params);

                uiBusInfoRegistry.registerFilterInfo(fib.getFilterInfo());
            }

            {
                FilterInfoBuilder fib = FilterInfoBuilder.newFilterInfo("tradeChannelExParams");
                fib.addMatchInfo("tradeChannelExParamsStartMatches", "start", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.tradeStartOverrideUrls);
                fib.addMatchInfo("tradeChannelExParamsPatternMatches", "pattern", MatchInfo.HTTP_HTTPS_SCHEMES, TradeConfig.tradePatternOverrideUrls);
                fib.setFilterScenarios(new int[]{1, 2});

                //ump channel
                Map<String, String> params = new HashMap<String, String>();
                // This filter uses UpdateExParamsFilterAction instead of updateParameter, and
                // passes it this map unchanged. The map pairs umpChannel and u_channel with
                // "tradeChannel" and isv_code with "isv_code". It also gives referer a template
                // joining ${trade_api} and ${h5WebViewType} with a dot.
                params.put("umpChannel", "tradeChannel");
                params.put("u_channel", "tradeChannel");
                params.put("isv_code", "isv_code");
                params.put("referer", "${trade_api}.${h5WebViewType}");
                fib.addFilterAction("addTradeChannelExParams", UpdateExParamsFilterAction.class.getName(), params);

                uiBusInfoRegistry.registerFilterInfo(fib.getFilterInfo());
            }

            {
                // The four alisdkui item-detail URLs are matched by prefix ("start") with no
                // scheme list. Three handlers share them in scenario 3.
                String[] itemDetailItemIdOverrideUrls = new String[] { "alisdkui://showItemDetailByItemId", "alisdkui://showTaokeItemDetailByItemId", "alisdkui://showItemDetailByOpenItemId", "alisdkui://showTaokeItemDetailByOpenItemId" };
                {
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("nativeTaobaoItemDetailHandler");
                    hib.addMatchInfo("showItemDetailMatches", "start", null, itemDetailItemIdOverrideUrls);

                    hib.setHandlerAction(TaobaoItemDetailHandlerAction.class.getName());
                    hib.setHanlderScenarios(new int[] { 3 });
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }

                {
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("baiChuanH5TaobaoItemDetailHandler");
                    hib.addMatchInfo("showItemDetailMatches", "start", null, itemDetailItemIdOverrideUrls);

                    hib.setHandlerAction(ItemH5Handler.class.getName());
                    hib.setHanlderScenarios(new int[] { 3 });
                    // Names nativeTaobaoItemDetailHandler in the third argument of
                    // setHandlerOrder. The next handler names this one the same way, chaining the
                    // three handlers by name: native, BaiChuan H5, Taobao H5.
                    hib.setHandlerOrder(null, null, new String[] { "nativeTaobaoItemDetailHandler" }, null);
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }

                {
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("taobaoH5TaobaoItemDetailHandler");
                    hib.addMatchInfo("showItemDetailMatches", "start", null, itemDetailItemIdOverrideUrls);

                    hib.setHandlerAction(TaobaoH5UrlHandler.class.getName());
                    hib.setHanlderScenarios(new int[] { 3 });
                    hib.setHandlerOrder(null, null, new String[] { "baiChuanH5TaobaoItemDetailHandler" }, null);
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }

                {
                    // Any URL with the taobao or tmall scheme is accepted in scenario 2 by
                    // DummyAcceptAlltHandlerAction. Its order uses true as the first argument
                    // instead of naming another handler.
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("taobaoNativePreventHandler");
                    hib.addMatchInfo("taobaoProtocolMatches", "all", new String[] {"taobao", "tmall"}, null);

                    hib.setHandlerAction(DummyAcceptAlltHandlerAction.class.getName());
                    hib.setHanlderScenarios(new int[] { 2 });
                    hib.setHandlerOrder(true, null , null, null);
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }
            }

            {
                // The shop handlers are chained by name like the item-detail ones, but in the
                // order native, Taobao H5, BaiChuan H5. Each handler names the one before it in
                // the third argument of setHandlerOrder.
                String[] shopUrls = new String[] { "alisdkui://showShop", "alisdkui://showTaokeShop"};
                {
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("nativeTaobaoShopHandler");
                    hib.addMatchInfo("showShopMatches", "start", null, shopUrls);
                    hib.setHandlerAction(TaobaoShopHandlerAction.class.getName());
                    hib.setHanlderScenarios(new int[] { 3 });
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }

                {
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("baiChuanH5TaobaoShopHandler");
                    hib.addMatchInfo("showShopMatches", "start", null, shopUrls);
                    hib.setHandlerAction(OpenIdH5Handler.class.getName());
                    hib.setHanlderScenarios(new int[] { 3 });
                    hib.setHandlerOrder(null, null, new String[] { "taobaoH5TaobaoShopHandler" }, null);
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }

                {
                    final HandlerInfoBuilder hib = HandlerInfoBuilder.newHandlerInfo("taobaoH5TaobaoShopHandler");
                    hib.addMatchInfo("showShopMatches", "start", null, shopUrls);
                    hib.setHandlerAction(TaobaoH5LinkHandler.class.getName());
                    hib.setHanlderScenarios(new int[] { 3 });
                    hib.setHandlerOrder(null, null, new String[] { "nativeTaobaoShopHandler" }, null);
                    uiBusInfoRegistry.registerHandlerInfo(hib.getHandlerInfo());
                }
            }

            // DetailModeEventListener gets the "rpc-degrade" and "init-degrade" events from the
            // default EventBus and holds a reference to this adapter.
            EventBus.getDefault().registerEventListener(new String[] {"rpc-degrade", "init-degrade"}, new DetailModeEventListener(this));
        }
    }

    /**
     * Nothing set up in syncStart or start is removed here. Services, filters, handlers and the
     * event listener all stay registered.
     */
    @Override
    public void stop(AppContext appContext, PluginContext pluginContext) {
    }

}
