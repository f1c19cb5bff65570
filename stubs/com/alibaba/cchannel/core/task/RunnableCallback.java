/* Stand-in for the cloud channel's callback of an asynchronous push operation. */
package com.alibaba.cchannel.core.task;

public interface RunnableCallback<T> {
	void onSuccess(T result);

	void onFailed(Exception e);
}
