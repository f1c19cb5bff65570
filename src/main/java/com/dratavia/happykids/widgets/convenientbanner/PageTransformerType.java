package com.dratavia.happykids.widgets.convenientbanner;

/**
 * Page transformers of the banner, by the simple name of their class in the "transforms"
 * subpackage.
 */
public enum PageTransformerType {
	DefaultTransformer("DefaultTransformer");

	private final String className;

	PageTransformerType(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}
}
