package com.dratavia.happykids.me.notifications;

import com.dratavia.happykids.pojo.MessagesSummary;
import com.dratavia.happykids.ptapi.TypedCallback;

/**
 * Hands the fetched message summary to UnreadManager; failed fetches keep the old counts.
 */
class UnreadSummaryCallback extends TypedCallback<MessagesSummary>
{
	final UnreadManager manager;

	UnreadSummaryCallback(UnreadManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onResult(boolean cached, boolean success, MessagesSummary summary)
	{
		if (success && summary != null)
		{
			manager.onSummaryLoaded(summary);
		}
	}
}
