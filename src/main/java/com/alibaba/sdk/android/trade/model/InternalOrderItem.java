/*
 * Names one order line by a numeric item ID, a numeric SKU ID and a purchase count, all printed by
 * toString.
 */
package com.alibaba.sdk.android.trade.model;

public class InternalOrderItem {
    /**
     * 宝贝ID
     */
    public long itemId;

    /**
     * SKU ID
     */
    public long skuId;

    /**
     * 购买数量
     */
    public int quantity;

    @Override
    public String toString() {
        return "InternalOrderItem [itemId=" + itemId + ", skuId=" + skuId + ", quantity=" + quantity + "]";
    }
}
