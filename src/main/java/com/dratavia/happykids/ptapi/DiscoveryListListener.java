/*
 * Receives one page of discoveries with the requested offset and a success flag.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Discovery;

public interface DiscoveryListListener {
	public void onDiscoveriesLoaded(final int offset, boolean status, final Discovery[] result);
}
