/* Stand-in for the Alibaba SDK kernel's UI bus handler action (constructed with its HandlerInfo;
 * returns true when it took the request). */
package com.alibaba.sdk.android.ui.bus.handler;

public interface HandlerAction {
	boolean execute(HandlerContext handlerContext);
}
