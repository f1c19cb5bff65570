/*
 * Implements the app-link signing hook by passing content to TradeConfig.securityService, which
 * must be set before sign is called.
 */
package com.alibaba.sdk.android.trade.impl;

import com.taobao.applink.secret.TBAppLinkSecret;

/**
 * 安全模块辅助类
 */
final class AppLinkSecretAdapter implements TBAppLinkSecret {

	final TradeLifecycleAdapter lifecycleAdapter;

	AppLinkSecretAdapter(TradeLifecycleAdapter lifecycleAdapter) {
		this.lifecycleAdapter = lifecycleAdapter;
	}

	@Override
	public final String sign(String content) {
		return TradeConfig.securityService.signTopOld(content);
	}
}
