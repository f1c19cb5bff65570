/*
 * Hands a parsed page of authority-filtered discoveries to a DiscoveryListListener, together with
 * the offset the request was sent with. onResult goes through handleResult, which drops the
 * intermediate flag, so the listener cannot tell a cached reply from a final one.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Discovery;

class AuthorityFoundListCallback extends TypedCallback<Discovery[]>{
	final DiscoveryApi api;
	final DiscoveryListListener listener;
	/**
	 * Returned unchanged with the data, so the listener knows which page this reply answers.
	 */
	final int offset;
	
	AuthorityFoundListCallback(DiscoveryApi api, DiscoveryListListener listener,  int offset) {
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
