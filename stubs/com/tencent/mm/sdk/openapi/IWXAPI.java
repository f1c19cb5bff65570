/*
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPI of the old WeChat open SDK (package
 * com.tencent.mm.sdk), which no public registry serves. Only the members the app calls. The only
 * implementation (WXAPIFactory) answers as the SDK does on a device without WeChat installed.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    /** Returns false when WeChat is not installed: the app id is kept but not registered. */
    boolean registerApp(String appId);

    /** Returns false when WeChat is not installed: the request is kept but not delivered. */
    boolean sendReq(SendMessageToWX.Req req);
}
