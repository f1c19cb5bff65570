/* Stand-in for the Alibaba SDK kernel's handler that takes a URL and does nothing (keeps taobao:/tmall:
 * links from leaving the trade web view). */
package com.alibaba.sdk.android.ui.bus.handler.impl;

import com.alibaba.sdk.android.ui.bus.handler.HandlerAction;
import com.alibaba.sdk.android.ui.bus.handler.HandlerContext;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

public class DummyAcceptAlltHandlerAction implements HandlerAction {
	public DummyAcceptAlltHandlerAction(HandlerInfo handlerInfo) {
	}

	@Override
	public boolean execute(HandlerContext handlerContext) {
		return true;
	}
}
