package com.dratavia.happykids.widgets.convenientbanner;

/**
 * Horizontal place of the vertical banner's page dots.
 */
public enum BannerAlignment2 {
	ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
}
