/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX of the old WeChat open SDK, which no
 * public registry serves. Only the request fields and scene constants the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
