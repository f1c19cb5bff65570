/*
 * Wraps one fixed MemoryCacheParams so the image pipeline can read it through a Supplier; get
 * returns the same object on every call.
 */
package com.dratavia.happykids.image;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

	final MemoryCacheParams params;

	MemoryCacheParamsSupplier(MemoryCacheParams params) {
		this.params = params;
	}

	public MemoryCacheParams getParams() {
		return params;
	}

	@Override
	public MemoryCacheParams get() {
		return getParams();
	}
}
