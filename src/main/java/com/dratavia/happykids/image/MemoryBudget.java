/*
 * Fixes the bitmap memory cache budget at a quarter of the maximum heap, read once at class load.
 */
package com.dratavia.happykids.image;

class MemoryBudget {
	private static final int maxHeapSize = (int) Runtime.getRuntime().maxMemory();
	public static final int memoryCacheSize = maxHeapSize / 4;
}
