/*
 * Pull-to-refresh handler that requests the star list again from the UserApi singleton, delivering
 * it to the activity's shared LookForPeopleDataCallback.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.ptapi.UserApi;

class HotDaRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
    final LookForPeopleActivity mActivity;

    HotDaRefreshHandler(LookForPeopleActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout in) {
        UserApi.getInstance().getStars(mActivity.mHotDaListListener);
    }
}
