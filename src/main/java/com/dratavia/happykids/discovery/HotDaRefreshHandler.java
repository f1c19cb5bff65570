package com.dratavia.happykids.discovery;

import com.dratavia.happykids.ptapi.UserApi;

class HotDaRefreshHandler extends c.a.a.a.a.a_2 {
    final LookForPeopleActivity mActivity;

    HotDaRefreshHandler(LookForPeopleActivity activity) {
        mActivity = activity;
    }

    @Override
    public void a(c.a.a.a.a.b_2 in) {
        UserApi.getInstance().getStars(mActivity.mHotDaListListener);
    }
}
