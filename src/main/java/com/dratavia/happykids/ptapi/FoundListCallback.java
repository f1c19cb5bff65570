/*
 * Hands a parsed page of the general discovery list to a DiscoveryListListener with the offset it
 * was requested for. onResult delegates to handleResult, which drops the intermediate flag before
 * calling the listener.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Discovery;

class FoundListCallback extends TypedCallback<Discovery[]>{
	final DiscoveryApi api;
	final DiscoveryListListener listener;
	/**
	 * Echoed back so the listener can match the page to its request.
	 */
	final int offset;
	
	FoundListCallback(DiscoveryApi api, DiscoveryListListener listener,  int offset) {
		super();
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
