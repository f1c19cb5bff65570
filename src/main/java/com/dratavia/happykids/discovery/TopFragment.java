/*
 * Shows a discovery screen whose pager holds one page, a topic list with pull-to-refresh, and
 * keeps a separate list of discovery items that is fetched in pages through DiscoveryApi. Pages
 * are requested by offset through loadDiscovery, and onDataLoaded merges each result into
 * mDiscoveryList before handing the whole list to mMeListView. onResume opens a DiscoveryApi
 * transaction with this fragment and onPause ends it. onViewCreated must have run before onResume,
 * because onResume reads mMeListView. Picker and camera results from a bottom popup are passed on
 * to the post screen.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.microvideo.VideoRecordActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.utils.TransitionHelper;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.NavigationIndicatorAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.solletia.java.generics.CollectionUtils;

public class TopFragment extends PTFragment implements DiscoveryApi.DiscoveryDataLoaderListener {
    private static final String TAG = "DiscoveryFragment";

    private static final boolean DEBUG = false;

    private ViewPager mViewPager;

    private NavigationBar bar;

    private PtrRobotFrameLayout mMePtr;
    private PtrRobotFrameLayout mTopicDaPtr;

    private PopupWindow mPopupWindow;

    private NavigationIndicatorAdapter mNavigationAdatper;

    private SharedPreferences mSp;

    private DiscoveryListView mMeListView;
    private TopicDataListView mTopicDaListView;


    /**
     * Discovery items in display order: index i holds the item fetched for offset i, so a page at
     * offset n overwrites or extends the list from index n.
     */
    private ArrayList<Discovery> mDiscoveryList = new ArrayList<>();
    private ArrayList<Person> mTopicList = new ArrayList<>();

    private DiscoveryApi mDiscoveryApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Private preference file for this screen's settings, opened once per fragment creation.
        mSp = getActivity().getSharedPreferences("discovery_settings", Activity.MODE_PRIVATE);
        mDiscoveryApi = new DiscoveryApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDiscoveryApi.beginTransAction(this);
        // The adapter's load state is reset before reloading so that scrolling can trigger
        // load-more again after the fragment returns.
        mMeListView.getDiscoveryAdapter().resetLoadState();
        // The reload starts at the first visible item, so the items on screen are refreshed in
        // place. With an empty list the layout manager reports -1, which loadDiscovery clamps to
        // 0.
        loadDiscovery(mMeListView.getLayoutManager().findFirstVisibleItemPosition());
    }

    @Override
    public void onPause() {
        // The transaction is ended before super.onPause, the reverse of the order used in
        // onResume.
        mDiscoveryApi.endTransAction(this);
        super.onPause();
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_top;
    }

    private FrameLayout mMeLayout;
    private FrameLayout mTopicLayout;


    @Override
    public void onViewCreated(View rootView) {
        /**
         * 我的发现列表
         */
        mMeLayout = (FrameLayout) View.inflate(getActivity(), R.layout.layout_me_list, null);
        mMePtr = (PtrRobotFrameLayout) mMeLayout.findViewById(R.id.me_ptr);
        mMePtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull-to-refresh reloads from offset 0, which onDataLoaded treats as the head of
                // the list.
                loadDiscovery(0);
            }
        });
        mMeListView = (DiscoveryListView) mMeLayout.findViewById(R.id.me_focus_list);
        mMeListView.setListener(new DiscoveryListView.Listener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page right after the items already held. For example,
                // with 20 items the request offset is 20, and onDataLoaded appends the result.
                loadDiscovery(mDiscoveryList.size());
            }
        });
        mMeListView.setVideoOnclickListener(new DiscoveryListView.VideoOnclickListener() {
            @Override
            public void Onclick(String url) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ActivityLauncher.startActivity(getActivity(), VideoPlayActivity.class, bundle);
            }
        });
        /**
         * 话题大图轮播
         */
        mTopicLayout = (FrameLayout) View.inflate(getActivity(), R.layout.layout_topic_list, null);
        mTopicDaPtr = (PtrRobotFrameLayout) mTopicLayout.findViewById(R.id.topic_da_ptr);
        mTopicDaPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mTopicDaListView.loadPage(0);
            }
        });
        mTopicDaListView = (TopicDataListView) mTopicLayout.findViewById(R.id.topic_da_list);
        // The topic list is given its own pull-to-refresh container, whose handler above reloads
        // page 0.
        mTopicDaListView.setPtr(mTopicDaPtr);
        mTopicDaListView.setDividerEnabled(false);
        // The topic list loads its first page as soon as the view is built, independent of the
        // discovery loads.
        mTopicDaListView.loadPage(0);
        /**
         * 导航条
         */
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // The pager shows only mTopicLayout; see pagerAdapter.
        mViewPager.setAdapter(pagerAdapter);

        initNavigationBar(rootView);
        // Maps the single tab view to pager page 0; getNavigatorItemByPosition returns tv_hot for
        // any position, which matches the pager's count of 1.
        mNavigationAdatper = new NavigationIndicatorAdapter(mViewPager) {
            @Override
            public int getNavigatorPositionByItem(View v) {
                int position = 0;
                switch (v.getId()) {
                    case R.id.tv_hot: {
                        position = 0;
                        // 统计发现2
                        StatisticHelper.postStatistic(3206);
                        break;
                    }
                }
                return position;
            }

            @Override
            public int getNavigatorItemsCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public View getNavigatorItemByPosition(int position) {
                return rootView.findViewById(R.id.tv_hot);
            }

            @Override
            public View getIndicatorView() {
                return rootView.findViewById(R.id.nav_indicator);
            }

            @Override
            public void onViewPageSelected(int position) {
                // Every tab is recoloured on each selection: the selected position gets the
                // enabled colour and the others the secondary text colour.
                for (int i = 0; i < getNavigatorItemsCount(); i++) {
                    TextView textView = (TextView) getNavigatorItemByPosition(i);

                    textView.setTextColor(position == i ? rootView.getResources().getColor(R.color.product_tab_color_enabled) : getResources().getColor(R.color.sub_text_color));
                }
            }
        };
        // Applies the tab colours for the current page once, since no page-selected event has
        // fired yet.
        mNavigationAdatper.onViewPageSelected(mViewPager.getCurrentItem());
    }


    /**
     * 初始化导航
     */
    private void initNavigationBar(View rootView) {
        bar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        bar.setActionListener(new NavigationBar.ActionsListener() {
            @Override
            public void onLeftAction() {
                getActivity().finish();
            }

            @Override
            public void onRightAction() {

            }

            @Override
            public void onMainAction() {

            }
        });

    }

    /**
     * Single-page adapter: instantiateItem adds mTopicLayout and returns that same view as its
     * key, so isViewFromObject's identity check matches and destroyItem removes that layout.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mTopicLayout);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mTopicLayout, position);
            return mTopicLayout;
        }
    };

    @Override
    public void onRightAction() {
    }

    private static final int REQUEST_TAKE_PICTURE = 1;
    private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    private String mCurrentPhotoPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts empty, so the post screen receives an empty list when no path was collected.
        ArrayList<String> pathList = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PICTURE) {
                // For a camera result the photo is reoriented first and added only if its file
                // exists.
                BitmapUtils.fixOrientation(mCurrentPhotoPath);
                File photo = new File(mCurrentPhotoPath);
                if (photo.exists()) {
                    pathList.add(mCurrentPhotoPath);
                }
            } else if (requestCode == REQUEST_CODE_MULPLI_SELECT && data != null) {
                // For an album result the list is replaced by the "paths" extra that the
                // multiple-pick screen returns.
                pathList = data.getStringArrayListExtra("paths");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pathList", pathList);
        // The post screen is opened for every result code, with the collected paths in the
        // "pathList" extra.
        TransitionHelper.gotoPostActivity(getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);
    }


    private void hideShareWindow() {
        if (mPopupWindow != null) {
            // Dismissal is animated; a popup that was never created is left alone.
            PopupAnimator.dismissSlideDown(mPopupWindow);
        }
    }

    private void showPickImageWindow() {
        // The popup is built once and reused on later calls; all four rows share one click
        // listener.
        if (mPopupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_photo_select_layout, null);
            View cancel = view.findViewById(R.id.cancel_ll);
            cancel.setOnClickListener(listener);
            View cimera = view.findViewById(R.id.camera_ll);
            cimera.setOnClickListener(listener);
            View album = view.findViewById(R.id.album_ll);
            album.setOnClickListener(listener);
            View video = view.findViewById(R.id.video_ll);
            video.setOnClickListener(listener);
            mPopupWindow = PopupAnimator.createPopupWindow(getActivity(), view);
        }
        PopupAnimator.showSlideUp(mPopupWindow);
    }

    /**
     * The video row starts recording, and the album row starts the multiple-pick action with
     * REQUEST_CODE_MULPLI_SELECT so onActivityResult reads its "paths". Every click, including
     * cancel, ends by hiding the popup.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.video_ll:
                    // 视频录制
                    ActivityLauncher.startActivity(getActivity(), VideoRecordActivity.class);
                    break;
                case R.id.album_ll:
                    Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                    startActivityForResult(intent, REQUEST_CODE_MULPLI_SELECT);
                    break;
            }
            hideShareWindow();
        }
    };

    @Override
    public void onLeftAction() {
    }


    @Override
    public void onDataLoaded(int offset, boolean success, Discovery[] response) {
        // Results that arrive after the fragment is detached are ignored, since the views and
        // activity are no longer usable.
        if (isAdded()) {
            mMePtr.refreshComplete();
            // The no-more-data flag is cleared on every result and is set again below only when a
            // successful page comes back empty.
            mMeListView.getDiscoveryAdapter().setNoMoreData(false);


            if (success) {
                if (CollectionUtils.sizeOf(response) > 0) {
                    if (mDiscoveryList.size() > 0) {
                    }
                    // An offset-0 page whose first id differs from the current head means the feed
                    // has changed at the top, so the list is replaced instead of patched.
                    if (offset == 0 && mDiscoveryList.size() > 0 && !TextUtils.equals(response[0].getId(), mDiscoveryList.get(0).getId())) {
                        mDiscoveryList.clear();
                        mDiscoveryList.addAll(Arrays.asList(response));
                    } else if (offset <= mDiscoveryList.size()) {
                        for (int i = 0; i < response.length; i++) {
                            if (offset + i == mDiscoveryList.size()) {
                                mDiscoveryList.add(response[i]);
                            } else {
                                mDiscoveryList.set(offset + i, response[i]);
                            }
                        }
                    }
                } else {
                    // 没有更多数据了，等下再来
                    mMeListView.getDiscoveryAdapter().setNoMoreData(true);
                    // An empty first page means the feed itself is empty, so stale items are
                    // cleared.
                    if (offset == 0) {
                        mDiscoveryList.clear();
                    }
                }
            }
            // setData runs even on failure, so the list re-renders whatever it currently holds.
            mMeListView.setData(mDiscoveryList);
        }
    }

    public void loadDiscovery(int offset) {
        // Negative offsets are clamped to 0; onResume can pass -1 when nothing is visible.
        offset = offset < 0 ? 0 : offset;
        mDiscoveryApi.getDiscoveryList(offset, this);
    }
}
