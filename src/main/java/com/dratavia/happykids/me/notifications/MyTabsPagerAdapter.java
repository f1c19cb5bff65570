/*
 * Feeds the message pager one page per class in MyTabsFragment.pageClasses, taking each fragment
 * from the owner's cache so a position always gets the same instance.
 */
package com.dratavia.happykids.me.notifications;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class MyTabsPagerAdapter extends FragmentPagerAdapter
{
	final MyTabsFragment owner;

	MyTabsPagerAdapter(MyTabsFragment owner, FragmentManager fm)
	{
		super(fm);
		this.owner = owner;
	}

	@Override
	public Fragment getItem(int position)
	{
		return owner.getPage(owner.pageClasses[position]);
	}

	@Override
	public int getCount()
	{
		return owner.pageClasses.length;
	}
}
