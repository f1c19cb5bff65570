/*
 * Describes one order line with string IDs and a nullable boxed quantity.
 */
package com.alibaba.sdk.android.trade.model;

public class OrderItem {
    /**
     * 宝贝id
     */
    public String itemId;

    /**
     * sku id
     */
    public String skuId;

    /**
     * 购买数量
     */
    public Integer quantity;
}
