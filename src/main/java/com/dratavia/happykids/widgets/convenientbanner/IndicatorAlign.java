package com.dratavia.happykids.widgets.convenientbanner;

/**
 * Horizontal place of the banner's page dots.
 */
public enum IndicatorAlign {
	ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
}
