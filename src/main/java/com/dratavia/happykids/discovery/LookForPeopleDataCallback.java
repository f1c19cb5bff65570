/*
 * Fills LookForPeopleActivity's hot-people list from a people request. It always ends the
 * pull-to-refresh first. Results replace the list; when none come back it clears the list and
 * shows an empty-state image and message. A failed request keeps the old list and only changes the
 * loading view's state.
 */
package com.dratavia.happykids.discovery;

import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.PeopleListener;

import java.util.Arrays;

import common.util.core.arrays.ArrayUtil;

class LookForPeopleDataCallback implements PeopleListener {
    final LookForPeopleActivity activity;

    LookForPeopleDataCallback(LookForPeopleActivity owner) {
        activity = owner;
    }

    @Override
    public void onPeopleLoaded(boolean ok, Person[] data) {
        activity.mHotDaPtr.refreshComplete();
        if (ok) {
            if (ArrayUtil.length(data) > 0) {
                activity.mDaList.clear();
                activity.mDaList.addAll(Arrays.asList(data));
                // This listener uses loading state 3 after data, 2 for the empty message and 4 on
                // failure.
                activity.mHotdaLoading.setLoadingState(3);
            } else {
                activity.mDaList.clear();
                ((ImageView) activity.mHotdaLoading.findViewById(R.id.empty_image)).setImageResource(R.drawable.img_talking);
                ((TextView) activity.mHotdaLoading.findViewById(R.id.text_empty_msg)).setText("小编正在努力为您收集更多达人\n先去\"我的关注\"看看吧");
                activity.mHotdaLoading.setLoadingState(2);
            }
            // Runs in both the filled and the empty case, so an empty reply also clears the shown
            // list.
            activity.mHotDaListView.setData(activity.mDaList);
        } else {
            // 读取数据失败
            activity.mHotdaLoading.setLoadingState(4);
        }
    }
}
