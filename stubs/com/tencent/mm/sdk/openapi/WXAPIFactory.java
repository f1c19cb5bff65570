/*
 * Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the old WeChat open SDK, which no
 * public registry serves. createWXAPI gives an IWXAPI that keeps what it is told and answers as
 * the SDK does without a WeChat app installed (nothing registered, nothing sent).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledApi(appId);
    }

    /** The IWXAPI seen on a device without WeChat. */
    public static class NotInstalledApi implements IWXAPI {
        public String appId;
        public String registeredAppId;
        public SendMessageToWX.Req lastReq;

        NotInstalledApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return false;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            lastReq = req;
            return false;
        }
    }
}
