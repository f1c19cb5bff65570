/*
 * Shows the ranking list for one trial. onCreate reads trial_id from the launching intent, binds
 * the header views and the list, and shows the loading view. It then requests the ranking through
 * TrialApi with a RankingListCallback. The request is tagged with this activity so onPause can
 * cancel it by the same tag.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.RankUser;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class TryRankingListActivity extends BaseActivity {

    private NavigationBar mBar;

    // 头部信息
    LinearLayout me_info;
    SimpleDraweeView sv_user_icon;
    ImageView iv_user_role;
    TextView try_me_nickname;
    TextView try_me_friendsupportnum;
    TextView try_me_ranknum;


    private PTListView list_try_play = null;
    RankUserAdapter mMyTryPlayAdapter;

    LoadingView mLoadingView = null;
    private String trial_id = "";
    ArrayList<RankUser> mRankList = new ArrayList<RankUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_ranking_list);

        // getStringExtra returns null when the intent lacks "trial_id", replacing the empty
        // default, and that value goes to getRankingList as is.
        trial_id = getIntent().getStringExtra("trial_id");

        mBar = (NavigationBar) findViewById(R.id.navigation_bar);
        mBar.setActionListener(new TryRankingActionListener(TryRankingListActivity.this));


        me_info = (LinearLayout) findViewById(R.id.me_rankinfo);
        sv_user_icon = (SimpleDraweeView) findViewById(R.id.sv_user_icon);
        iv_user_role = (ImageView) findViewById(R.id.iv_user_role);
        try_me_nickname = (TextView) findViewById(R.id.try_me_nickname);
        try_me_friendsupportnum = (TextView) findViewById(R.id.try_me_friendsupportnum);
        try_me_ranknum = (TextView) findViewById(R.id.try_me_ranknum);

        list_try_play = (PTListView) findViewById(R.id.rank_lv);

        mLoadingView = (LoadingView) findViewById(R.id.loading);
        mLoadingView.setLoadingState(1);
        mLoadingView.setRetryLoadListener(new TryRankingRefreshListener(TryRankingListActivity.this));

        // The adapter also receives the list view, and its load state is reset before the first
        // request is issued.
        mMyTryPlayAdapter = new RankUserAdapter(TryRankingListActivity.this, list_try_play);
        list_try_play.setAdapter(mMyTryPlayAdapter);
        mMyTryPlayAdapter.resetLoadState();

        loadRankList();
    }

    final void loadRankList() {

        // The tag is set before the request so the request carries this activity, which is what
        // cancelRequests(this) in onPause matches.
        TrialApi.getInstance().setTag(TryRankingListActivity.this);
        TrialApi.getInstance().getRankingList(trial_id, new RankingListCallback(TryRankingListActivity.this));
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pending ranking requests are cancelled on pause, and this class issues no new request on
        // resume.
        TrialApi.getInstance().cancelRequests(this);
    }
}
