/*
 * Lazily created singleton that reports whether any network is connected. setContext must be
 * called first, because with no context isNetworkConnected always returns false. It scans every
 * NetworkInfo and returns true at the first one in the CONNECTED state.
 */
package com.dratavia.mtlib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	static NetworkChecker instance = null;

	private Context context;

	private NetworkChecker() {
	}

	/**
	 * Synchronized, so threads calling at the same time share a single instance.
	 */
	public static synchronized NetworkChecker getInstance() {
		if (instance == null) {
			instance = new NetworkChecker();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isNetworkConnected() {

		if (this.context != null) {

			ConnectivityManager connMgr = (ConnectivityManager) this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connMgr != null) {
				NetworkInfo[] nets = connMgr.getAllNetworkInfo();

				if (nets != null) {

					for (int i = 0; i < nets.length; i++) {
						if (nets[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}
}
