/*
 * Shows a pull-to-refresh list of discovery posts requested with type "1", paging results into
 * mDiscoveryList the same way FriendChildPlayFragment does. onResume registers the data listener
 * and reloads from the first visible row, onPause unregisters it, and onDataLoaded merges each
 * page by offset before passing it to the list view. A second, topic list is inflated with its own
 * pull-to-refresh and loads its first page in onViewCreated, but the pager only ever serves
 * mMeLayout. Album and camera results come back through onActivityResult and go to the post screen
 * as a path list.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Context;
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
import com.dratavia.widgets.NavigationIndicatorAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import net.solletia.java.generics.CollectionUtils;

public class GeekChildPlayFragment extends PTFragment implements DiscoveryApi.DiscoveryDataLoaderListener{

    private static final boolean DEBUG = false;
    private static final String TAG = "DiscoveryFragment";

    private DiscoveryApi mDiscoveryApi;
    private ViewPager mViewPager;

    private FrameLayout mMeLayout;
    private PtrRobotFrameLayout mMePtr;
    private DiscoveryListView mMeListView;

    /**
     * Filled by its own loadPage calls; setPtr gives it the pull-to-refresh frame it sits in.
     */
    private TopicDataListView mTopicDaListView;
    private PtrRobotFrameLayout mTopicDaPtr;
    private FrameLayout mTopicLayout;

    private SharedPreferences mSp;

    private NavigationIndicatorAdapter mNavigationAdatper;
    private PopupWindow mPopupWindow;
    private static final int REQUEST_TAKE_PICTURE = 0x01;
    private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    private String mCurrentPhotoPath;
    /**
     * Index i holds the item at server offset i, so onDataLoaded can overwrite or append by offset
     * and load-more can request from the current size.
     */
    private ArrayList<Discovery> mDiscoveryList = new ArrayList<>();
    private ArrayList<Person> mTopicList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSp = getActivity().getSharedPreferences("discovery_settings", Context.MODE_PRIVATE);
        mDiscoveryApi = new DiscoveryApi();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with endTransAction in onPause; mMeListView must already exist, so onViewCreated
        // has to run before this.
        mDiscoveryApi.beginTransAction(this);
        mMeListView.getDiscoveryAdapter().resetLoadState();
        // A negative first visible position is clamped to 0 by loadDiscovery.
        loadDiscovery(mMeListView.getLayoutManager().findFirstVisibleItemPosition());

    }

    @Override
    public void onPause() {
        mDiscoveryApi.endTransAction(this);
        super.onPause();
    }


    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_geek_child_play;
    }


    @Override
    public void onViewCreated(final View rootView) {

        mMeLayout = (FrameLayout) View.inflate(getActivity(), R.layout.layout_me_list, null);
        mMePtr = (PtrRobotFrameLayout) mMeLayout.findViewById(R.id.me_ptr);
        mMePtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Offset 0 lets onDataLoaded replace the list or overwrite it from the top.
                loadDiscovery(0);
            }
        });

        mMeListView = (DiscoveryListView) mMeLayout.findViewById(R.id.me_focus_list);
        mMeListView.setListener(new DiscoveryListView.Listener() {
            @Override
            public void onLoadMore() {
                // The current size is the next offset, e.g. 20 held items request offset 20.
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

        mTopicLayout = (FrameLayout) View.inflate(getActivity(), R.layout.layout_topic_list, null);
        mTopicDaPtr = (PtrRobotFrameLayout) mTopicLayout.findViewById(R.id.topic_da_ptr);
        mTopicDaPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshing the topic list reloads its first page independently of the discovery
                // list.
                mTopicDaListView.loadPage(0);
            }
        });

        mTopicDaListView = (TopicDataListView) mTopicLayout.findViewById(R.id.topic_da_list);
        mTopicDaListView.setPtr(mTopicDaPtr);
        //取消分割线
        mTopicDaListView.setDividerEnabled(false);
        mTopicDaListView.loadPage(0);

        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mViewPager.setAdapter(pagerAdapter);
        // A single tab: every position maps to tv_focus and the pager count is 1.
        mNavigationAdatper = new NavigationIndicatorAdapter(mViewPager) {
            @Override
            public int getNavigatorPositionByItem(View navigatorItem) {
                int position = 0;
                switch (navigatorItem.getId()) {
                    case R.id.tv_focus:
                        position = 0;
                        StatisticHelper.postStatistic(3101);
                        break;
                    default:
                        break;
                }
                return position;
            }

            @Override
            public int getNavigatorItemsCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public View getNavigatorItemByPosition(int position) {
                return rootView.findViewById(R.id.tv_focus);
            }

            @Override
            public View getIndicatorView() {
                return rootView.findViewById(R.id.nav_indicator);
            }

            @Override
            public void onViewPageSelected(int position) {
                for (int i = 0; i < getNavigatorItemsCount(); i++) {
                    TextView tv = (TextView) getNavigatorItemByPosition(i);
                    tv.setTextColor(position == i ? rootView.getResources().getColor(R.color.product_tab_color_enabled) : getResources().getColor(R.color.sub_text_color));
                }
            }
        };

        // Sets the initial tab colour for the page shown first.
        mNavigationAdatper.onViewPageSelected(mViewPager.getCurrentItem());
    }


    @Override
    public void onRightAction() {
    }

    /**
     * Finishes the host activity.
     */
    @Override
    public void onLeftAction() {
        getActivity().finish();
    }

    /**
     * Serves only mMeLayout; with a count of 1 it is added at position 0.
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
            container.removeView(mMeLayout);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mMeLayout, position);
            return mMeLayout;
        }
    };

    /**
     * A result other than RESULT_OK returns without navigating; any OK result opens the post
     * screen, with pathList left empty when no path was collected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> pathList = new ArrayList<>();
        Activity activity = getActivity();
        if (resultCode != activity.RESULT_OK) {
            return;
        } else {
            if (requestCode == REQUEST_TAKE_PICTURE) {
                // Orientation is fixed before checking that the captured file exists.
                BitmapUtils.fixOrientation(mCurrentPhotoPath);
                File file = new File(mCurrentPhotoPath);
                if (file.exists()) {
                    pathList.add(mCurrentPhotoPath);
                }
            } else if (requestCode == REQUEST_CODE_MULPLI_SELECT) {
                if (data != null)
                    pathList = data.getStringArrayListExtra("paths");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pathList", pathList);
        TransitionHelper.gotoPostActivity(getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);
    }

    private void hideShareWindow() {
        if (mPopupWindow != null) {
            PopupAnimator.dismissSlideDown(mPopupWindow);
        }
    }


    /**
     * Builds the popup once, wiring all four rows to `listener`, then reuses it on later calls.
     */
    private void showPickImageWindow() {
        if (mPopupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.dialog_photo_select_layout, null);
            view.findViewById(R.id.cancel_ll).setOnClickListener(listener);
            view.findViewById(R.id.camera_ll).setOnClickListener(listener);
            view.findViewById(R.id.album_ll).setOnClickListener(listener);
            view.findViewById(R.id.video_ll).setOnClickListener(listener);
            mPopupWindow = PopupAnimator.createPopupWindow(getActivity(), view);
        }
        PopupAnimator.showSlideUp(mPopupWindow);
    }

    /**
     * Same merge as FriendChildPlayFragment: a first page with a new first id replaces the list,
     * other pages overwrite or append from offset, e.g. 10 held, offset 8, 5 returned gives 13,
     * and a page starting past the end is dropped.
     */
    @Override
    public void onDataLoaded(int offset, boolean success, Discovery[] response) {
        if (isAdded()) {
            mMePtr.refreshComplete();
            // Reset on every callback; only an empty successful page sets it back to true below.
            mMeListView.getDiscoveryAdapter().setNoMoreData(false);
            if (success) {
                if (CollectionUtils.sizeOf(response) > 0) {
                    if (mDiscoveryList.size() > 0 ) {
                    }

                    if (offset == 0 && mDiscoveryList.size() > 0 && !TextUtils.equals(response[0].getId(), mDiscoveryList.get(0).getId())) {
                        mDiscoveryList.clear();
                        mDiscoveryList.addAll(Arrays.asList(response));
                    } else {
                        if (offset <= mDiscoveryList.size()) {
                            for (int i = 0; i < response.length; i++) {
                                if (offset + i == mDiscoveryList.size()) {
                                    mDiscoveryList.add(response[i]);
                                } else {
                                    mDiscoveryList.set(offset + i, response[i]);
                                }
                            }
                        }
                    }
                } else {
                    // reach the end
                    mMeListView.getDiscoveryAdapter().setNoMoreData(true);
                    // An empty first page clears stale items.
                    if (offset == 0) {
                        mDiscoveryList.clear();
                    }
                }

            }
            // Runs even after a failed load, passing the unchanged list.
            mMeListView.setData(mDiscoveryList);
        }
    }

    public void loadDiscovery(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        // "1" selects this fragment's feed, where FriendChildPlayFragment passes "0".
        mDiscoveryApi.getDiscoveryList2(offset, "1", this);
    }

    /**
     * Only the album and video rows start something; the other rows just fall through to the
     * dismiss.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.album_ll:
                    Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                    // The multi-pick result arrives in onActivityResult as a "paths" string list
                    // extra.
                    startActivityForResult(intent, REQUEST_CODE_MULPLI_SELECT);
                    break;


                case R.id.video_ll:
                    ActivityLauncher.startActivity(getActivity(), VideoRecordActivity.class);
                    break;

            }
            hideShareWindow();
        }
    };

}
