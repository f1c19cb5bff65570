/*
 * Shows a single-page, pull-to-refresh list of discovery posts requested with type "0", and lets
 * the user start a new post from the title bar. onResume brackets the data listener with onPause
 * and reloads from the first visible row, and onDataLoaded merges each returned page into
 * mDiscoveryList by offset before handing it to the list view. The post flow either opens the post
 * screen directly or shows a picker popup, and camera or album results come back through
 * onActivityResult as a path list for the post screen. onResume dereferences mMeListView, so it
 * relies on onViewCreated having built the list first.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.microvideo.VideoRecordActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.utils.FileUtils;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.utils.PreferenceHelper;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.TransitionHelper;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.NavigationIndicatorAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import net.solletia.java.generics.CollectionUtils;

public class FriendChildPlayFragment extends PTFragment implements DiscoveryApi.DiscoveryDataLoaderListener, View.OnClickListener {

    private static final boolean DEBUG = false;
    private static final String TAG = "DiscoveryFragment";

    private DiscoveryApi mDiscoveryApi;
    private ViewPager mViewPager;


    private FrameLayout mMeLayout;
    private PtrRobotFrameLayout mMePtr;
    private DiscoveryListView mMeListView;


    /**
     * Read only in onClick, where blank "discovery_text" and absent "discovery_pic" send the user
     * to the picker popup instead of straight to the post screen.
     */
    private SharedPreferences mSp;

    private NavigationIndicatorAdapter mNavigationAdatper;
    /**
     * Built lazily on the first showPickImageWindow call and reused afterwards, so hideShareWindow
     * must tolerate it still being null.
     */
    private PopupWindow mPopupWindow;
    /**
     * Both request codes are matched in onActivityResult to tell a camera result from an album
     * result.
     */
    private static final int REQUEST_TAKE_PICTURE = 0x01;
    private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    /**
     * Set in takePicture before the camera starts and read back in onActivityResult; it stays null
     * until a capture file has been created.
     */
    private String mCurrentPhotoPath;
    /**
     * Index i holds the item at server offset i, which lets onDataLoaded overwrite or append by
     * offset and lets load-more ask for the next offset as the current size.
     */
    private ArrayList<Discovery> mDiscoveryList = new ArrayList<>();

    private TextView tvLeft = null;
    private TextView tvRight = null;
    private TextView tvRight2 = null;
    /**
     * First-visit overlay, made visible once in onDataLoaded and hidden again by a click routed
     * through onClick.
     */
    private RelativeLayout guideLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSp = getActivity().getSharedPreferences("discovery_settings", Context.MODE_PRIVATE);
        mDiscoveryApi = new DiscoveryApi();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with endTransAction in onPause, so the two calls bracket the resumed period.
        mDiscoveryApi.beginTransAction(this);
        mMeListView.getDiscoveryAdapter().resetLoadState();
        // Reloads starting at the first visible row; when that position is negative, for example
        // with nothing shown, loadDiscovery clamps it to 0.
        loadDiscovery(mMeListView.getLayoutManager().findFirstVisibleItemPosition());
    }

    @Override
    public void onPause() {
        mDiscoveryApi.endTransAction(this);
        super.onPause();
    }


    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_friend_child_play;
    }


    @Override
    public void onViewCreated(final View rootView) {


        tvLeft = (TextView) rootView.findViewById(R.id.left_title);
        tvLeft.setOnClickListener(this);
        tvRight = (TextView) rootView.findViewById(R.id.right_title);
        tvRight.setOnClickListener(this);
        tvRight2 = (TextView) rootView.findViewById(R.id.right_title_2);
        tvRight2.setOnClickListener(this);


        // Inflated without a parent because pagerAdapter adds it to and removes it from the
        // ViewPager itself.
        mMeLayout = (FrameLayout) View.inflate(getActivity(), R.layout.layout_me_list, null);
        mMePtr = (PtrRobotFrameLayout) mMeLayout.findViewById(R.id.me_ptr);
        mMePtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Offset 0 lets onDataLoaded either replace the whole list or overwrite it from
                // the top.
                loadDiscovery(0);
            }
        });

        mMeListView = (DiscoveryListView) mMeLayout.findViewById(R.id.me_focus_list);
        mMeListView.setListener(new DiscoveryListView.Listener() {
            @Override
            public void onLoadMore() {
                // Using the current size as the offset makes the next page land right after the
                // last held item, e.g. 20 items held requests offset 20.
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


        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mViewPager.setAdapter(pagerAdapter);
        // Only one tab exists: getNavigatorItemByPosition returns tv_focus for every position and
        // the pager count is 1.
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
                // With a pager count of 1 this colours only tv_focus, enabled when position is 0.
                for (int i = 0; i < getNavigatorItemsCount(); i++) {
                    TextView tv = (TextView) getNavigatorItemByPosition(i);
                    tv.setTextColor(position == i ? rootView.getResources().getColor(R.color.product_tab_color_enabled) : getResources().getColor(R.color.sub_text_color));
                }
            }
        };

        // Applies the initial tab colour, since no page-selected event fires for the page shown
        // first.
        mNavigationAdatper.onViewPageSelected(mViewPager.getCurrentItem());

        guideLayout = (RelativeLayout) rootView.findViewById(R.id.guide_layout);
    }


    /**
     * Launches nothing when no app can handle ACTION_IMAGE_CAPTURE or when the image file can't be
     * created; in the latter case mCurrentPhotoPath keeps its previous value.
     */
    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                File photoFile = FileUtils.createImageFile();
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
        }
    }


    /**
     * Always serves the one mMeLayout page; instantiateItem adds it at the given position, which
     * is 0 with a count of 1.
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
     * A result other than RESULT_OK returns without navigating; every OK result opens the post
     * screen, even when pathList stays empty, e.g. when the captured file no longer exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> pathList = new ArrayList<>();
        Activity activity = getActivity();
        if (resultCode != activity.RESULT_OK) {
            return;
        } else {
            if (requestCode == REQUEST_TAKE_PICTURE && mCurrentPhotoPath != null) {
                // Orientation is fixed on the file before its existence is checked and its path
                // added.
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
     * All four popup rows share `listener`, which dismisses the popup after handling any of them.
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
     * Ignored when the fragment is no longer added. The refresh indicator is stopped and
     * no-more-data is reset on every callback, and setData runs even when the load failed, leaving
     * the list unchanged.
     */
    @Override
    public void onDataLoaded(int offset, boolean success, Discovery[] response) {
        if (isAdded()) {
            mMePtr.refreshComplete();
            mMeListView.getDiscoveryAdapter().setNoMoreData(false);
            if (success) {

                // The guide shows once: the flag is written as soon as it is displayed, after the
                // first successful load.
                boolean isVisited = PreferenceHelper.readBoolean(getActivity(), "happyKids_mask", "friend_first_visit", false);
                if (!isVisited) {
                    guideLayout.setVisibility(View.VISIBLE);
                    guideLayout.setOnClickListener(this);
                    PreferenceHelper.writeBoolean(getActivity(), "happyKids_mask", "friend_first_visit", true);
                }


                if (CollectionUtils.sizeOf(response) > 0) {
                    if (mDiscoveryList.size() > 0 ) {
                    }

                    // A fresh first page whose first id differs from the held first item replaces
                    // the whole list; e.g. 30 held items and 10 new ones leave 10.
                    if (offset == 0 && mDiscoveryList.size() > 0 && !TextUtils.equals(response[0].getId(), mDiscoveryList.get(0).getId())) {
                        mDiscoveryList.clear();
                        mDiscoveryList.addAll(Arrays.asList(response));
                    } else {
                        // Otherwise items are written in place from offset, e.g. 10 held, offset
                        // 8, 5 returned: indices 8 and 9 are replaced and 3 are appended, giving
                        // 13. A page whose offset is past the end, e.g. offset 12 with 10 held, is
                        // dropped.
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
                    // An empty page at offset 0 means the list itself is empty, so stale items are
                    // cleared.
                    if (offset == 0) {
                        mDiscoveryList.clear();
                    }
                }

            }
            mMeListView.setData(mDiscoveryList);
        }
    }

    /**
     * The "0" argument selects this fragment's feed; GeekChildPlayFragment passes "1" to the same
     * call.
     */
    public void loadDiscovery(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        mDiscoveryApi.getDiscoveryList2(offset, "0", this);

    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_title:
                getActivity().finish();
                break;

            case R.id.right_title:
                StatisticHelper.postStatistic(3812);
                // Both stored settings must be empty for the picker to open; any stored text or
                // picture goes straight to the post screen.
                if (StringUtils.isBlank(mSp.getString("discovery_text", null)) &&
                        mSp.getString("discovery_pic", null) == null) {
                    showPickImageWindow();
                } else {
                    getActivity().startActivity(PostActivity.getPostIntent(PostActivity.POST_TYPE_DISCOVERY));
                }
                break;

            case R.id.right_title_2:
                StatisticHelper.postStatistic(3811);
                ActivityLauncher.startActivity(getActivity(), LookForPeopleActivity.class);
                break;

            case R.id.guide_layout:
                guideLayout.setVisibility(View.GONE);
                break;

        }

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera_ll:
                    StatisticHelper.postStatistic(3822);
                    // The delayed run lets hideShareWindow, called below, start dismissing the
                    // popup before the camera opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            takePicture();
                        }
                    }, 100);
                    break;

                case R.id.album_ll:
                    StatisticHelper.postStatistic(3823);
                    // The picker's result arrives in onActivityResult as a "paths" string list
                    // extra.
                    Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                    startActivityForResult(intent, REQUEST_CODE_MULPLI_SELECT);
                    break;

                case R.id.video_ll:
                    StatisticHelper.postStatistic(3821);
                    ActivityLauncher.startActivity(getActivity(), VideoRecordActivity.class);
                    break;

            }
            // Runs for every row, including cancel_ll, which has no case of its own.
            hideShareWindow();
        }
    };

}
