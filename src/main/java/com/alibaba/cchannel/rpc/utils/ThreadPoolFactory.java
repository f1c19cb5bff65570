package com.alibaba.cchannel.rpc.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
	ExecutorService executor;

	private ThreadPoolFactory(boolean multiThreaded) {
		try {
			if (multiThreaded) {
				// Core size 0 with a SynchronousQueue means nothing is queued. Each task needs an
				// idle thread or a new one, up to 10. Idle threads exit after 20 seconds. An 11th
				// concurrent task goes to the rejection handler.
				executor = new ThreadPoolExecutor(0, 10, 20, TimeUnit.SECONDS,
						new SynchronousQueue<Runnable>(), new ThreadPoolRejectionHandler(this));
			} else {
				// One worker thread runs tasks one at a time, in submission order.
				executor = Executors.newSingleThreadExecutor();
			}

		} catch (Throwable th) {
		}

	}

	/**
	 * Used by the holder classes to create the shared instances.
	 */
	ThreadPoolFactory(boolean multiThreaded, byte unused) {
		// The extra byte only gives the holder classes a non-private signature to call.
		this(multiThreaded);
	}

	/**
	 * Singleton pattern to create threadpool only on demand. The framework may
	 * not require most of the times to have the threadpool.
	 */
	public static ThreadPoolFactory getMultiThreadPool() {
		return MultiThreadPoolHolder.instance;
	}

	public static ThreadPoolFactory getSingleThreadPool() {
		return SingleThreadPoolHolder.instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}

	public ExecutorService getExecutorService() {
		return executor;
	}

	public void submit(Runnable task) {
		executor.submit(task);
	}
}
