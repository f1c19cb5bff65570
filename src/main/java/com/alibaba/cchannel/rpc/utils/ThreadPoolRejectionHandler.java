/*
 * Rejection handler that only logs the task and the executor under the "CCP:ThreadPoolFactory"
 * tag. A rejected task is therefore dropped without any exception reaching the code that submitted
 * it.
 */
package com.alibaba.cchannel.rpc.utils;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class ThreadPoolRejectionHandler implements RejectedExecutionHandler {
	final ThreadPoolFactory threadPoolFactory;

	ThreadPoolRejectionHandler(ThreadPoolFactory threadPoolFactory) {
		this.threadPoolFactory = threadPoolFactory;
	}

	public final void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
	    Log.e("CCP:ThreadPoolFactory", "Task " + task.toString() + " rejected from " + executor.toString());
	}
}
