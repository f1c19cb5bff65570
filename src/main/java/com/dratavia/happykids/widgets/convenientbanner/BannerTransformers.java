package com.dratavia.happykids.widgets.convenientbanner;

/**
 * Page transformers of the vertical banner, by the simple name of their class in the
 * "transforms" subpackage.
 */
public enum BannerTransformers {
	DefaultTransformer("DefaultTransformer");

	private final String className;

	BannerTransformers(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}
}
