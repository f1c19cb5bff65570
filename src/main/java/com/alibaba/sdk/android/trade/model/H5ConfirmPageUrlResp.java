/*
 * Holds the result of a request for an H5 order confirmation page URL: a success flag, an error
 * code and message on failure, and the URL, all printed by toString.
 */
package com.alibaba.sdk.android.trade.model;

/**
 * H5确认订单页面地址对象
 */
public class H5ConfirmPageUrlResp {
    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 失败返回的错误代码
     */
    public String errorCode;

    /**
     * 失败返回的错误消息
     */
    public String errorMsg;

    /**
     * confirmPageURL
     */
    public String confirmPageURL;

    @Override
    public String toString() {
        return "H5ConfirmPageUrlResp [success=" + success + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg
                + ", confirmPageURL=" + confirmPageURL + "]";
    }
}
