/*
 * Integer item type constants, passed on as trade_itemType.
 */
package com.alibaba.sdk.android.trade.item;

public interface ItemType {

    /**
     * 淘宝.
     */
    int TAOBAO = 1;

    /**
     * 天猫.
     */
    int TMALL = 2;
}
