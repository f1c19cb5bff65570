package com.dratavia.happykids.me.notifications;

import android.content.Context;

import com.dratavia.happykids.pojo.MessagesSummary;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unread message counts (invitations, reminders, comments, likes) from
 * message/AngleMsg/getusermsg, shows their sum on the "me" tab and tells the listeners of each change.
 * The counts are fetched when MainActivity comes to the front (register) and when a push arrives.
 * Selecting a tab of MyTabsFragment marks its messages read, locally and on the server
 * (message/AngleMsg/usermsgclear, type as in the push msg_type: 1 invitations, 2 comments, 3 likes;
 * 4 reminders, which share the invitations tab).
 */
public class UnreadManager
{
	private static final String TAG = UnreadManager.class.getSimpleName();

	static final int TYPE_INVITATION = 1;
	static final int TYPE_COMMENT = 2;
	static final int TYPE_LIKE = 3;
	static final int TYPE_REMIND = 4;

	private static UnreadManager instance;

	final Context context;
	private final List<UnreadListener> listeners = new ArrayList<>();
	private TabItem tabItem;
	private int invitations;
	private int reminders;
	private int comments;
	private int likes;
	private boolean registered = false;
	/**
	 * False while the messages screen is in front: what arrives for its selected tab is read at once.
	 */
	private boolean notificationEnabled = true;
	private int selectedTab = 0;

	public UnreadManager(Context context)
	{
		this.context = context;
		instance = this;
	}

	public static UnreadManager getInstance()
	{
		return instance;
	}

	public void attachTabItem(TabItem item)
	{
		tabItem = item;
		updateTabItem();
	}

	/**
	 * MainActivity is in front: fetch the counts.
	 */
	public void register()
	{
		registered = true;
		refresh();
	}

	public void unregister()
	{
		registered = false;
	}

	/**
	 * A notification arrived, so there are new messages to count. With MainActivity in the back and
	 * no listener, the fetch waits for the next register.
	 */
	public void onPushReceived()
	{
		if (registered || !listeners.isEmpty())
		{
			refresh();
		}
	}

	public void addListener(UnreadListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeListener(UnreadListener listener)
	{
		listeners.remove(listener);
	}

	public int getTotalUnread()
	{
		return invitations + reminders + comments + likes;
	}

	/**
	 * Disabled when the messages screen comes to the front, which fetches the counts: what is unread
	 * on its selected tab is read at once, the others show their counts.
	 */
	public void setNotificationEnabled(boolean enabled)
	{
		notificationEnabled = enabled;
		if (!enabled)
		{
			refresh();
		}
	}

	/**
	 * Tab index of MyTabsFragment: 0 invitations and reminders, 1 comments, 2 likes.
	 */
	public void onTabSelected(int index)
	{
		selectedTab = index;
		if (markRead(index))
		{
			notifyChanged();
		}
	}

	void refresh()
	{
		Logger.debug(TAG, "refresh");
		MessageApi.getInstance().fetchSummary(new UnreadSummaryCallback(this));
	}

	void onSummaryLoaded(MessagesSummary summary)
	{
		invitations = summary.getInvitation();
		reminders = summary.getRemind();
		comments = summary.getComment();
		likes = summary.getZan();
		// Listeners hear the counts first (the messages screen picks its tab by them), then the selected tab is read.
		notifyChanged();
		if (!notificationEnabled && markRead(selectedTab))
		{
			notifyChanged();
		}
	}

	/**
	 * Clears the counts of one tab; returns whether any was unread.
	 */
	private boolean markRead(int index)
	{
		boolean changed = false;
		switch (index)
		{
		case 0:
			if (invitations != 0)
			{
				invitations = 0;
				MessageApi.getInstance().clearMessages(TYPE_INVITATION);
				changed = true;
			}
			if (reminders != 0)
			{
				reminders = 0;
				MessageApi.getInstance().clearMessages(TYPE_REMIND);
				changed = true;
			}
			break;
		case 1:
			if (comments != 0)
			{
				comments = 0;
				MessageApi.getInstance().clearMessages(TYPE_COMMENT);
				changed = true;
			}
			break;
		case 2:
			if (likes != 0)
			{
				likes = 0;
				MessageApi.getInstance().clearMessages(TYPE_LIKE);
				changed = true;
			}
			break;
		default:
			break;
		}
		return changed;
	}

	private void notifyChanged()
	{
		updateTabItem();
		// A copy, because a listener may remove itself while being told.
		for (UnreadListener listener : new ArrayList<>(listeners))
		{
			listener.onUnreadChanged(invitations, reminders, comments, likes);
		}
	}

	private void updateTabItem()
	{
		if (tabItem != null)
		{
			tabItem.setNotificationSize(getTotalUnread());
		}
	}
}
