/*
 * Drives the tab strip above the message pager. It maps tab views to page positions, colours the
 * selected tab's text, clears its badge and reports the selection to UnreadManager.
 */
package com.dratavia.happykids.me.notifications;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.IndicatorTextView;
import com.dratavia.widgets.PagerNavigator;

class MyTabsIndicator extends PagerNavigator
{
	final MyTabsFragment owner;
	final View rootView;

	MyTabsIndicator(MyTabsFragment owner, ViewPager viewPager, View rootView)
	{
		super(viewPager);
		this.owner = owner;
		this.rootView = rootView;
	}
	@Override
	public int getItemCount()
	{
		return viewPager.getAdapter().getCount();
	}

	@Override
	public int getItemPosition(View itemView)
	{
		// nav_left and any unknown view id both map to position 0.
		int itemPosition = 0;
		switch (itemView.getId())
		{
		case R.id.nav_right:
			itemPosition = 2;
			break;
		case R.id.nav_center:
			itemPosition = 1;
			break;
		default:
			break;
		}
		return itemPosition;
	}
	@Override
	public View getIndicatorView()
	{
		return rootView.findViewById(R.id.nav_indicator);
	}

	@Override
	public View getItemView(int index)
	{
		return rootView.findViewById(owner.navIds[index]);
	}

	@Override
	public void selectItem(int index)
	{
		// Every tab is recoloured, so the previous selection is reset without being tracked.
		for (int i = 0; i < getItemCount(); i++)
		{
			TextView itemView = (TextView) getItemView(i);
			itemView.setTextColor(index == i ? rootView.getResources().getColor(R.color.product_tab_color_enabled) : rootView.getResources().getColor(R.color.sub_text_color));
		}
		// index must lie within navIds, since it is used both here and for the badge lookup below.
		UnreadManager.getInstance().onTabSelected(index);
		IndicatorTextView itemView = (IndicatorTextView) rootView.findViewById(owner.navIds[index]);
		itemView.setNotificationSize(0);
	}
}
