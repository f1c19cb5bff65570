package com.dratavia.happykids.me.notifications;

/**
 * Told by UnreadManager whenever the unread message counts change.
 */
public interface UnreadListener
{
	void onUnreadChanged(int invitations, int reminders, int comments, int likes);
}
