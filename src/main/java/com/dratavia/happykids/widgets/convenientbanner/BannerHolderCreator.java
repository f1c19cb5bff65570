package com.dratavia.happykids.widgets.convenientbanner;

/**
 * Gives a new BannerHolder for every page the pager instantiates.
 */
public interface BannerHolderCreator<Holder> {
	Holder createHolder();
}
