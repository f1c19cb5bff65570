package com.dratavia.happykids.widgets.convenientbanner;

/**
 * One automatic turn of the vertical banner; while turning is on it queues itself again after
 * autoTurningTime.
 */
class TurningRunnable implements Runnable {
	final VerticalConvenientBanner banner;

	TurningRunnable(VerticalConvenientBanner banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		if (banner.viewPager != null && banner.turning) {
			HolderPagerAdapter adapter = (HolderPagerAdapter) banner.viewPager.getAdapter();
			if (adapter != null && adapter.getRealCount() > 0
					&& banner.viewPager.getCurrentItem() + 1 >= adapter.getCount()) {
				banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() % adapter.getRealCount(), false);
			}
			banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
			banner.handler.postDelayed(banner.adSwitchTask, banner.autoTurningTime);
		}
	}
}
