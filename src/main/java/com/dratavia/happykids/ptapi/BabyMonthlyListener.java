/*
 * Receives the monthly report request's success flag and parsed info.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.BabyMonthlyInfo;

public interface BabyMonthlyListener {
    void onBabyMonthlyLoaded(boolean res,BabyMonthlyInfo info);
}
