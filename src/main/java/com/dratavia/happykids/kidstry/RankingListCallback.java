/*
 * Handles the ranking response for TryRankingListActivity. On success it replaces mRankList with
 * the returned ranking, closes the list footer and fills the current user's panel, then refreshes
 * the adapter. On failure it picks a loading state by whether rows already exist and shows a
 * network error toast.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import net.solletia.java.generics.CollectionUtils;

import com.dratavia.happykids.pojo.RankItem;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.widgets.ToastUtils;

import java.util.Arrays;

class RankingListCallback extends TypedCallback<RankItem> {

    final TryRankingListActivity activity;

    RankingListCallback(TryRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean noNetWork, boolean success, RankItem data) {
        if (success) {
            // The old rows are cleared before the new ones are checked, so a success with an empty
            // ranking also leaves the list empty.
            this.activity.mRankList.clear();
            if (CollectionUtils.sizeOf(data.getRanking()) != 0) {
                this.activity.mRankList.addAll(Arrays.asList(data.getRanking()));
            } else if (data.getRanking() == null || data.getRanking().length == 0) {
                this.activity.mLoadingView.setLoadingState(2);
                return;
            }
            // All rows arrive in one response, so the footer is hidden and further loading is
            // marked as done.
            this.activity.mMyTryPlayAdapter.setFooterHidden(true);
            this.activity.mMyTryPlayAdapter.setNoMoreData(true);
            // The "me" panel is shown only when the response includes the current user. Role "2"
            // shows the role badge.
            if (data.getCurrent_user() == null) {
                this.activity.me_info.setVisibility(View.GONE);
            } else {
                this.activity.me_info.setVisibility(View.VISIBLE);
                UiHelper.setImageUrl(this.activity.sv_user_icon, data.getCurrent_user().getPortrait().getUrl());
                if ("2".equals(data.getCurrent_user().getRole())) {
                    this.activity.iv_user_role.setVisibility(View.VISIBLE);
                } else {
                    this.activity.iv_user_role.setVisibility(View.GONE);
                }
                this.activity.try_me_nickname.setText(data.getCurrent_user().getNickname());
                this.activity.try_me_friendsupportnum.setText(data.getCurrent_user().getVotes());
                this.activity.try_me_ranknum.setText(data.getCurrent_user().getRanking());
            }
            this.activity.mLoadingView.setLoadingState(3);
            this.activity.mMyTryPlayAdapter.notifyDataSetChanged();
            return;
        }

        // On failure, existing rows stay visible with state 3. With no rows it shows state 4
        // instead.
        if (this.activity.mRankList.size() == 0) {
            this.activity.mLoadingView.setLoadingState(4);
        } else {
            this.activity.mLoadingView.setLoadingState(3);
        }
        ToastUtils.showToast("网络错误");
    }
}
