/* Stand-in for the Alibaba SDK kernel's executor service (background and UI tasks). */
package com.alibaba.sdk.android.executor;

public interface ExecutorService {
	void postTask(Runnable task);

	void postUITask(Runnable task);
}
