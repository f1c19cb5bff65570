/*
 * Hosts three pages, MyInvitationsFragment, MyCommentsFragment and MyLikeFragment, in a ViewPager
 * with a tab indicator, creating each page once and caching it by class. It listens to
 * UnreadManager from onViewCreated to onDestroyView. The first unread update may jump to the first
 * tab with unread items, and every update refreshes the tab badges and re-runs onResume on resumed
 * pages. UnreadManager notifications are switched off while this fragment is resumed.
 */
package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PagerNavigator;

import java.util.HashMap;

public class MyTabsFragment extends BaseFragment implements UnreadListener
{
	private static final String TAG = MyTabsFragment.class.getSimpleName();
	private ViewPager pager;
	private PagerNavigator tabIndicator;
	/**
	 * Holds one fragment per page class, filled lazily by getPage, so the pager always gets the
	 * same instance for a position.
	 */
	private HashMap<Class, Fragment> fragmentCache = new HashMap<>();
	/**
	 * Index order here and in navIds must match: position i shows pageClasses[i] under the tab
	 * navIds[i].
	 */
	Class[] pageClasses = new Class[]{MyInvitationsFragment.class, MyCommentsFragment.class, MyLikeFragment.class};
	int[] navIds = new int[]{R.id.nav_left, R.id.nav_center, R.id.nav_right};
	private int initialPage = 0;
	private boolean needsInitialGoto = false;
	private View rootView;

	Fragment getPage(Class pageClass)
	{
		Fragment fragment = fragmentCache.get(pageClass);
		if (!fragmentCache.containsKey(pageClass))
		{
			fragment = Fragment.instantiate(getActivity(), pageClass.getName());
			fragmentCache.put(pageClass, fragment);
		}
		return fragment;
	}

	@Override
	public void onUnreadChanged(int invitations, int reminders, int comments, int likes)
	{
		Logger.debug(TAG, "onPause");

		// Only the first update after onCreate may move the pager, picking the first tab with
		// unread items in order; with nothing unread, the page set in onViewCreated stays. For
		// example, counts 0, 0, 3, 1 go to page 1.
		if (needsInitialGoto)
		{
			needsInitialGoto = false;
			if (invitations + reminders != 0)
			{
				pager.setCurrentItem(0);
			}
			else if (comments != 0)
			{
				pager.setCurrentItem(1);
			}
			else if (likes != 0)
			{
				pager.setCurrentItem(2);
			}
		}

		int activeItemIndex = pager.getCurrentItem();

		// The first tab's badge shows invitations and reminders added together.
		UiHelper.setChildNotificationSize(rootView, R.id.nav_left, invitations + reminders);
		UiHelper.setChildNotificationSize(rootView, R.id.nav_center, comments);
		UiHelper.setChildNotificationSize(rootView, R.id.nav_right, likes);
		// The current tab's badge is cleared as long as this fragment is not hidden.
		if (!isHidden())
			UiHelper.setNotificationSize2(rootView.findViewById(navIds[activeItemIndex]), 0);

		// Calling onResume directly makes resumed pages fetch again; for MyCommentsFragment and
		// MyInvitationsFragment that reloads their lists.
		for (Fragment fragment : fragmentCache.values())
		{
			if (fragment.isResumed())
				fragment.onResume();
		}
	}

	@Override
	public int getInitLayoutId()
	{
		return R.layout.fragment_messengers;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A "goto" of 1 to 3 becomes page 0 to 2, and any other value is used as a page index
		// unchanged; for example, goto 2 opens page 1.
		if (getArguments().size() > 0)
		{
			initialPage = getArguments().getInt("goto");
			if (initialPage >= 1 && initialPage <= 3)
				initialPage--;
		}
		// Set on every creation so the first unread update can choose the starting tab.
		needsInitialGoto = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		UnreadManager.getInstance().setNotificationEnabled(true);
		Logger.debug(TAG, "onPause");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Switched off while these tabs are on screen and back on in onPause.
		UnreadManager.getInstance().setNotificationEnabled(false);
		if (pager != null)
		{
			tabIndicator.selectItem(pager.getCurrentItem());
		}
		Logger.debug(TAG, "onResume");
	}

	@Override
	public void onViewCreated(View rootView)
	{
		pager = (ViewPager) rootView.findViewById(R.id.view_pager);
		// A limit of 3 keeps all three pages alive, so their views and lists are not rebuilt when
		// the user switches tabs.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(new MyTabsPagerAdapter(this, getChildFragmentManager()));
		tabIndicator = new MyTabsIndicator(this, pager, rootView);
		Logger.debug(TAG, "goto=" + initialPage);
		tabIndicator.selectItem(initialPage);
		pager.setCurrentItem(initialPage);
		this.rootView = rootView;
		UnreadManager.getInstance().addListener(this);
	}

	@Override
	public void onDestroyView()
	{
		// Pairs with addListener in onViewCreated, so a view that is gone gets no unread updates.
		UnreadManager.getInstance().removeListener(this);
		super.onDestroyView();
	}
}
