package com.dratavia.happykids.ptapi;

/**
 * Receives three values of one reply; part i is read at path getKey(i) as getType(i).
 */
public interface TripleDataCallback<A, B, C> {

	String getKey(int index);

	Class<?> getType(int index);

	void onResult(boolean cached, boolean success, A first, B second, C third);
}
