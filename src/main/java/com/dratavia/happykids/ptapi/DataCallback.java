package com.dratavia.happykids.ptapi;

/**
 * Receives the value at the '#'-separated path getKey() of the reply, parsed as getType().
 */
public interface DataCallback<T> {

	String getKey();

	Class<T> getType();

	void onResult(boolean cached, boolean success, T result);
}
