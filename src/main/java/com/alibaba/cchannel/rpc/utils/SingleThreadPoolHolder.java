package com.alibaba.cchannel.rpc.utils;

/*
 * Holds the shared single-thread pool.
 */
final class SingleThreadPoolHolder {
	/**
	 * This is built on first access to this holder class, and class initialisation makes that
	 * happen once.
	 */
	static ThreadPoolFactory instance = new ThreadPoolFactory(false, (byte) 0);
}
