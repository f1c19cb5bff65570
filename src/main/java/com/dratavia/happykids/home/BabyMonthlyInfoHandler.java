/*
 * Handles the result of a baby monthly info load for HomeFragment. On success it fills the info
 * views, enables the user icon, caches the result, optionally shows the popup, and then saves the
 * birthday months.
 */
package com.dratavia.happykids.home;

import com.dratavia.happykids.pojo.BabyMonthlyInfo;
import com.dratavia.happykids.ptapi.BabyMonthlyListener;

/**
 * 宝宝月龄信息加载成功后更新首页
 */
class BabyMonthlyInfoHandler implements BabyMonthlyListener {
    final HomeFragment host;
    /**
     * When true, the popup is shown after the info is applied.
     */
    final boolean refreshAfter;

    BabyMonthlyInfoHandler(HomeFragment host, boolean refreshAfter) {
        this.host = host;
        this.refreshAfter = refreshAfter;
    }


    @Override
    public void onBabyMonthlyLoaded(boolean succeeded, BabyMonthlyInfo result) {
        // Drops the result if the fragment is no longer added, or if the load failed or returned
        // null, so no views are touched after detach.
        if (!host.isAdded() || !succeeded || result == null){
            return;
        }
        host.fillBabyInfo(result);
        host.userIcon.setEnabled(true);
        host.cacheBabyInfo(result);
        if (refreshAfter) host.showPopup();
        host.saveBirthdayMonths();
    }
}
