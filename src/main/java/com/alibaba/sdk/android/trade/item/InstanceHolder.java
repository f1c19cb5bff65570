/*
 * Holds the one ItemHelper that getInstance returns and that the item tasks call.
 */
package com.alibaba.sdk.android.trade.item;

/**
 * 单件实例持有类
 */
final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, which the language makes happen once, so
     * every caller shares this object.
     */
    static final ItemHelper INSTANCE = new ItemHelper();
}
