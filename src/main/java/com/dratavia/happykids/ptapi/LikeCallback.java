/*
 * Receives a like outcome as the int code set by LikeResponseHandler: 1, -1 or 0.
 */
package com.dratavia.happykids.ptapi;

public interface LikeCallback {
	public void onLike(int type);
}
