package com.dratavia.mtlib.util;

import com.dratavia.mtlib.net.NetworkChecker;

/**
 * The network check under the name the statistics service uses; it is NetworkChecker's single
 * instance (its context comes from PTSenderManager.init or StatsReporter).
 */
public class NetManager {

	public static NetworkChecker instance() {
		return NetworkChecker.getInstance();
	}
}
