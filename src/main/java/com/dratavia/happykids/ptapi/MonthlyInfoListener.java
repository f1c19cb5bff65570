/*
 * Turns BabyMonthlyListener callbacks into onMonthlyInfo calls, so an implementer writes only that
 * one method.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.BabyMonthlyInfo;

/**
 * Receives the baby's monthly report.
 */
public interface MonthlyInfoListener extends BabyMonthlyListener {

	void onMonthlyInfo(boolean success, BabyMonthlyInfo info);

	@Override
	default void onBabyMonthlyLoaded(boolean res, BabyMonthlyInfo info) {
		onMonthlyInfo(res, info);
	}
}
