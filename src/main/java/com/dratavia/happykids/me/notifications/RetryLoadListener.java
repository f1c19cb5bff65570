/*
 * Retries a failed comment load by re-running MyCommentsFragment.onResume, which sets the loading
 * state and refetches from offset 0.
 */
package com.dratavia.happykids.me.notifications;

import com.dratavia.happykids.widgets.ActionCallback;

class RetryLoadListener implements ActionCallback
{
	final MyCommentsFragment owner;

	RetryLoadListener(MyCommentsFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		owner.onResume();
	}
}
