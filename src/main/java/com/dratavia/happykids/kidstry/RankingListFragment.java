/*
 * Fragment showing two product ranking lists under a shared banner and tab bar. The banner and tab
 * bar overlay the lists and are shifted by RankListScrollListener, which writes listScrollY.
 * Switching tabs calls adjustListOffset, so the new list lines up with that state. Banners load
 * asynchronously through BannerLoadCallback, which fills banners, bannerAdapter and the pager
 * listener.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Banner;
import com.dratavia.happykids.ptapi.RankApi;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.UnScrollableViewPager;
import com.dratavia.widgets.PTListView;

public class RankingListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    RelativeLayout pagerLayout;
    ViewPager bannerPager;
    RelativeLayout tabBar;
    UnScrollableViewPager rankPager;
    /**
     * Set by BannerLoadCallback. BannerPagerAdapter reads it to attach click listeners.
     */
    Banner[] banners;
    BannerPagerAdapter bannerAdapter;
    private PagerAdapter pagerAdapter;
    private RankProductListView firstList, secondList;
    /**
     * Lists are created lazily and cached by page position so the pager always gets the same
     * instance.
     */
    private SparseArray<PTListView> listViews = new SparseArray<>();
    /**
     * Either the header's upward scroll in pixels or Integer.MAX_VALUE when the header is off
     * screen.
     */
    int listScrollY = 0;
    int bannerHeight = 0;
    private int tabBarHeight = 0;
    int[] tabIds = new int[]{R.id.tab_left, R.id.tab_right};

    private void loadBanners() {
        RankApi.getInstance().fetchBanners(new BannerLoadCallback(this));
    }

    void openRankDetail(Banner banner, int pos) {
        Intent intent = new Intent(getActivity(), RankDetailActivity.class);
        intent.putExtra("bannerid", banner.getId());
        // The index is sent as a string, for example 1 becomes "1", which ProductClickListener2
        // switches on.
        intent.putExtra("bannerindex", pos + "");
        startActivity(intent);
    }

    void adjustListOffset(int pos) {
        com.dratavia.widgets.Logger.debug("RankingListFragment", "adjustOffset " + pos);
        // Returns when the list for pos has not been created yet.
        if (pos < 0 || pos >= listViews.size())
            return;
        PTListView listView = listViews.get(pos);
        // The new list's header is placed at the same scroll, for example listScrollY 120 puts row
        // 0 at -120. Otherwise the first data row is placed just below the pinned tab bar.
        if (listScrollY < Integer.MAX_VALUE) {
            listView.getLayoutManager().scrollToPositionWithOffset(0, -listScrollY);
        } else {
            listView.getLayoutManager().scrollToPositionWithOffset(1, tabBarHeight);
        }
    }

    PTListView getListView(int pos) {
        PTListView listView = listViews.get(pos);
        if (listView == null) {
            switch (pos) {
                // The header height equals banner plus tab bar, so the first row starts below the
                // overlay. Position 0 uses type "1" and position 1 uses type "2".
                case 0:
                    this.firstList = new RankProductListView(getActivity(), "1", pos);
                    this.firstList.setHeaderHeight(bannerHeight + tabBarHeight);
                    this.firstList.setHeaderDividersEnabled(false);
                    this.firstList.setDividerEnabled(false);
                    listView = firstList;
                    break;
                case 1:
                    this.secondList = new RankProductListView(getActivity(), "2", pos);
                    this.secondList.setHeaderHeight(bannerHeight + tabBarHeight);
                    this.secondList.setHeaderDividersEnabled(false);
                    this.secondList.setDividerEnabled(false);
                    listView = secondList;
                    break;
            }
            // Every list reports scrolling here, so whichever list is shown drives the overlay.
            listView.addScrollObserver(new RankListScrollListener(this));
            listViews.put(pos, listView);
        }
        return listView;
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_kids_ranking;
    }

    @Override
    public void onLeftAction() {
        StatsRecorder.recordAction(2501);
        android.content.Intent intent = new android.content.Intent(getActivity(), ExcellentProductActivity.class);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Both heights are read before the pager adapter is set, because getListView uses them
        // when building lists.
        this.tabBarHeight = (int) getResources().getDimension(R.dimen.home_tab_bar_height);
        this.bannerHeight = (int) getResources().getDimension(R.dimen.banner_height);
        this.pagerLayout = (RelativeLayout) view.findViewById(R.id.pager_layout);
        this.bannerPager = (ViewPager) view.findViewById(R.id.viewpager_banner);
        this.tabBar = (RelativeLayout) view.findViewById(R.id.ranking_tab_bar);
        this.rankPager = (UnScrollableViewPager) view.findViewById(R.id.ranking_view_pager);
        // The adapter is set before the tab strip is built, since RankingTabStrip.getItemCount
        // reads rankPager's adapter.
        this.pagerAdapter = new RankingPagerAdapter(this);
        this.rankPager.setAdapter(this.pagerAdapter);
        RankingTabStrip tabStrip = new RankingTabStrip(this, rankPager);
        tabStrip.selectItem(0);
        loadBanners();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int pos, float delta, int position) {
        if (pagerLayout != null) {
            // Redraws the banner layout while banner pages slide.
            pagerLayout.invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int pos) {
    }
}
