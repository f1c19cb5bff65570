package com.dratavia.happykids.ptapi;

/**
 * Receives the reply's "status" value.
 */
public abstract class StatusCallback {

	/**
	 * @param success true when the status is 200
	 * @param status  the reply's status, or null on a network error
	 */
	public abstract void onResult(boolean cached, boolean success, Integer status);
}
