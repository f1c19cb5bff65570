/*
 * Provides the shared lookup and launch steps used by every item detail task in this package.
 * parseItemId turns an openItemId into a numeric ID through ItemUrlConfig.itemIdAnalyzer. It
 * reports ILLEGAL_PARAM to the callback whenever it returns null. showItemDetailByUrl passes a
 * finished URL straight to the ItemPageLauncher singleton.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.ItemPageLauncher;
import com.alibaba.sdk.android.trade.impl.ItemUrlConfig;
import com.alibaba.sdk.android.util.CommonUtils;

/**
 * 商品相关辅助方法
 */
public final class ItemHelper {

    /**
     * Package-private, so outside the package the instance comes only from getInstance.
     */
    ItemHelper() {

    }

    /**
     * 获取单例
     */
    public static ItemHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 将openItemId解析为商品ID
     *
     * @param openItemId 商品的openItemId
     * @param callback 回调
     * @return 商品ID(成功)或null(失败)
     */
    public static Long parseItemId(String openItemId, TradeProcessCallback callback) {
        // A null openItemId fails at once, before the analyzer is consulted.
        if (openItemId == null) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return null;
        } else {
            Long itemId = ItemUrlConfig.itemIdAnalyzer
                    .analyzeItemId(openItemId);
            // A null from the analyzer means the string could not be read as an ID; the same error
            // code is used as for a null input.
            if (itemId == null) {
                CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            }
            return itemId;
        }
    }

    /**
     * 使用url地址展示商品详情页面
     *
     * @param activity 当前页面的Activity
     * @param callback 回调
     * @param itemUrl  url地址
     */
    public static void showItemDetailByUrl(Activity activity, TradeProcessCallback callback, String itemUrl) {
        // No URL checks happen here; callers decide whether the URL is worth showing.
        ItemPageLauncher.getInstance().showItemDetailPage(activity, callback, itemUrl);
    }
}
