/*
 * Passes a parsed BabyMonthlyInfo reply and its success flag to a BabyMonthlyListener for
 * UserApi.getBabyMonthly; whether the reply came from cache is not passed on.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.BabyMonthlyInfo;

class BabyMonthlyCallback extends TypedCallback<BabyMonthlyInfo> {
    final UserApi owner;
    final BabyMonthlyListener listener;

    BabyMonthlyCallback(UserApi owner, BabyMonthlyListener listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void deliver(boolean cached, boolean success, BabyMonthlyInfo result) {
        listener.onBabyMonthlyLoaded(success,result);
    }
}
