/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.webview.UiSettings (look of the trade web
 * page); the app always passes null, so it has no members.
 */
package com.alibaba.sdk.android.webview;

public class UiSettings {
}
