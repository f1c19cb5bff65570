/* Stand-in for the Alibaba SDK kernel's AbsAsyncTask: an AsyncTask that reports exceptions. */
package com.alibaba.sdk.android.task;

import android.os.AsyncTask;

public abstract class AbsAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	@Override
	protected final Result doInBackground(Params... params) {
		try {
			return asyncExecute(params);
		} catch (Throwable t) {
			doWhenException(t);
			return null;
		} finally {
			doFinally();
		}
	}

	protected abstract Result asyncExecute(Params... params);

	protected abstract void doWhenException(Throwable t);

	protected abstract void doFinally();
}
