/*
 * Discover hub screen with five SettingItem rows, each opening a section in a
 * FragmentContainerActivity, with row indicators driven by DiscoveryApi. onViewCreated must run
 * before onResume because it finds the rows and creates the API object. onResume tags the API with
 * this fragment and requests the feed status, and onPause cancels requests carrying that tag. A
 * tap records a stat action and opens the section. For four of the five rows it also hides that
 * row's indicator and sends a feed clear request.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.kidstry.KidsTryFragment2;
import com.dratavia.happykids.me.FavoritesFragment;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.SettingItem;

/**
 * Discover page listing its sections
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    SettingItem mAttentionProductItem;
    SettingItem mHotTopicItem;
    SettingItem mTryActionItem;
    private SettingItem mExpertPlayItem;
    SettingItem mFriendPlayItem;
    private DiscoveryApi mApi;

    /**
     * Requests the status of every section at once; FeedStatusCallback receives the response
     * holding a reference to this fragment.
     */
    public void loadAllCounts() {
        mApi.getFeed(new FeedStatusCallback(this));
    }

    /**
     * Sends a clear request for the feed of the given type; every call in this class passes an
     * empty type.
     */
    public void loadCountsByType(String type) {
        mApi.clearFeed(type,new DiscoveryResponseCallback(this));
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.attention_product:
                StatsRecorder.recordAction(3401);
                FragmentContainerActivity.startFragment(getActivity(), FavoritesFragment.class.getName());

                mAttentionProductItem.hideIndicator();
                loadCountsByType("");
                break;
            case R.id.hot_topic:
                StatsRecorder.recordAction(3501);
                FragmentContainerActivity.startFragment(getActivity(), TopTabFragment.class.getName());

                loadCountsByType("");
                mHotTopicItem.hideIndicator();
                break;
            case R.id.try_action:
                StatsRecorder.recordAction(3601);
                FragmentContainerActivity.startFragment(getActivity(), KidsTryFragment2.class.getName());

                mTryActionItem.hideIndicator();
                loadCountsByType("");
                break;
            // Unlike the other rows, this one neither hides an indicator nor sends a clear
            // request.
            case R.id.expert_play:
                StatsRecorder.recordAction(3701);
                FragmentContainerActivity.startFragment(getActivity(), GeekPlayFragment.class.getName());

                break;
            case R.id.friend_play:
                StatsRecorder.recordAction(3801);

                FragmentContainerActivity.startFragment(getActivity(),FriendPlayFragment.class.getName());
                loadCountsByType("");
                mFriendPlayItem.hideIndicator();

                break;
        }

    }


    @Override
    public void onPause() {
        // Pairs with setTag in onResume, cancelling the requests started under this fragment's tag
        // while it is paused.
        mApi.cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag is set before loadAllCounts so that the feed request carries it and
        // cancelRequests(this) in onPause can match it.
        mApi.setTag(this);

        loadAllCounts();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        mAttentionProductItem = (SettingItem) view.findViewById(R.id.attention_product);
        mHotTopicItem = (SettingItem) view.findViewById(R.id.hot_topic);
        mTryActionItem = (SettingItem) view.findViewById(R.id.try_action);
        mExpertPlayItem = (SettingItem) view.findViewById(R.id.expert_play);
        mFriendPlayItem = (SettingItem) view.findViewById(R.id.friend_play);

        // Created here rather than in onCreate, so onResume and onPause depend on the view having
        // been created first.
        mApi = new DiscoveryApi();

        mAttentionProductItem.setOnClickListener(this);
        mHotTopicItem.setOnClickListener(this);
        mTryActionItem.setOnClickListener(this);
        mExpertPlayItem.setOnClickListener(this);
        mFriendPlayItem.setOnClickListener(this);
    }

}
