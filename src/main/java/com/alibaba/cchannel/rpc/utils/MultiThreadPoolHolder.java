package com.alibaba.cchannel.rpc.utils;

/*
 * Holds the shared multi-thread pool.
 */
final class MultiThreadPoolHolder {
	/**
	 * This is built on first access to this holder class, and class initialisation makes that
	 * happen once.
	 */
	static ThreadPoolFactory instance = new ThreadPoolFactory(true, (byte) 0);
}
