/*
 * Hands a parsed page of trial-report discoveries to a DiscoveryListListener with the offset it
 * was requested for. onResult delegates to handleResult, which drops the intermediate flag.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Discovery;

class TrialFoundListCallback extends TypedCallback<Discovery[]>{
	final DiscoveryApi api;
	final DiscoveryListListener listener;
	/**
	 * Returned unchanged with each page.
	 */
	final int offset;

	TrialFoundListCallback(DiscoveryApi api, DiscoveryListListener listener, int offset) {
		this.api = api;
		this.listener = listener;
		this.offset = offset;
	}

	public void handleResult(boolean intermediate, boolean status, Discovery[] data) {
		listener.onDiscoveriesLoaded(offset, status, data);
	}

	@Override
	public void onResult(boolean intermediate, boolean status, Discovery[] data) {
		handleResult(intermediate, status, data);
	}

}
