/*
 * Shows one discussion topic, identified by the "did" string read from the hosting activity's
 * "args" bundle, in a header plus two lists inside a two-page non-swipeable pager: page 0 holds
 * type-1 items and page 1 type-2 items. The header details and each list's pages are fetched
 * through TopicApi; the list callbacks merge results into the backing lists `newest` and
 * `hottest`. Scroll events from both lists update one shared header offset, which drives a
 * separate tab bar and realigns the other page on tab switches. Popups offer sharing the topic and
 * choosing a camera photo, gallery images or video, and each choice ends in the post or
 * video-recording screen with the topic id.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.microvideo.VideoRecordActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.ptapi.TopicApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.utils.FileUtils;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.TransitionHelper;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.happykids.widgets.UnScrollableViewPager;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.NavigationIndicatorAdapter;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import net.solletia.java.generics.CollectionUtils;

public class TopicDetailsFragment extends PTFragment implements PTListView.ScrollObserver, TopicDetailsListView.Listener {
    private static final String TAG = TopicDetailsFragment.class.getSimpleName();
    private PopupWindow mPopupWindow;
    private UnScrollableViewPager viewPager = null;
    private RelativeLayout tabBar = null;
    private TopicDetailsListView newestList = null;
    private TopicDetailsListView hottestList = null;
    private TextView tvCollect = null;
    private NavigationBar navigationBar = null;
    private RelativeLayout btnExtra = null;
    private PagerAdapter pagerAdapter = null;
    /**
     * Pixels the header has scrolled up in the list last scrolled; Integer.MAX_VALUE marks that
     * the header row is entirely off screen. Both lists read it, so a newly shown page can match
     * the old page's position.
     */
    private int mHeaderCurrentOffset = 0;
    /**
     * Header row height minus the tab height, recomputed on scroll; once the offset passes it, the
     * separate tab bar is shown.
     */
    private int mTopicHeaderHeight = 0;
    private int mTopicTabHeight = 0;
    /**
     * Lists cached by pager position, filled lazily by getListByPosition; its size also bounds the
     * positions adjustOffset accepts.
     */
    private SparseArray<PTListView> mPagerLists = new SparseArray<PTListView>();
    /**
     * Tab view ids in pager order, so an index here equals a pager position.
     */
    private int[] mTabItems = new int[]{R.id.tab_left, R.id.tab_right};
    /**
     * Backing list for type 1 (newest); getFoundList replaces or merges pages into it, and it is
     * passed to the list view after each load.
     */
    private ArrayList<Discovery> newest = new ArrayList<Discovery>();
    private ArrayList<Discovery> hottest = new ArrayList<Discovery>();
    private PopupWindow mImagePopupWindow;
    private static final int REQUEST_TAKE_PICTURE = 1;
    private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    /**
     * Set by takePicture before the camera starts and read in onActivityResult to find the
     * captured file.
     */
    private String mCurrentPhotoPath;
    /**
     * Stays null until getThemeDetails succeeds; the share button does nothing until then.
     */
    private ThemeDetails details = null;
    /**
     * Topic id from the "args" bundle; remains null when the activity has no such bundle.
     */
    private String did;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_layout_topic_details;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (getActivity() != null){
            Bundle intent = getActivity().getIntent().getBundleExtra("args");
            if (intent != null) {
                did = intent.getString("did");
            }
        }

        tabBar = (RelativeLayout) rootView.findViewById(R.id.tab_bar_header);
        // Hidden at first; onScrolled shows it only after the in-list header has scrolled past its
        // threshold.
        tabBar.setVisibility(View.GONE);
        mTopicTabHeight = (int) getResources().getDimension(R.dimen.product_tab_bar_height);

        tvCollect = (TextView) rootView.findViewById(R.id.tv_collect);

        navigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        navigationBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share content is "#title#note", the link is the topic page on
                // ApiConstants.DOMAIN with this did, and the image is the first cover picture, or
                // null when there is none.
                if (details != null) showShareScreen("我发现了一个有趣的话题,邀你到【孩子玩什么】围观！", "#" + details.getTitle() + "#" + details.getNote(), ApiConstants.DOMAIN + "/weixin/pages/topic.html?id=" + did, details.getCoverpic() == null || details.getCoverpic().length == 0 ? null : details.getCoverpic()[0].getUrl(), false);
            }
        });

        btnExtra = (RelativeLayout) rootView.findViewById(R.id.btn_extra);
        btnExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only with a topic id, because each of its paths passes the id
                // on as "discussion_id".
                if (!TextUtils.isEmpty(did)) {
                    showPickImageWindow();
                }
            }
        });

        viewPager = (UnScrollableViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new android.support.v4.view.PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at two pages: position 0 is type 1 and position 1 is type 2.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages come from the mPagerLists cache, so the same list instance is removed here
                // and added again later, keeping its data and scroll state.
                container.removeView(getListByPosition(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = getListByPosition(position);
                container.addView(v);
                return v;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        new NavigationIndicatorAdapter(viewPager, false) {
            @Override
            public int getNavigatorPositionByItem(View v) {
                // Maps a tab view's id to its pager index, or -1 for a view that is not one of the
                // tabs.
                int n = 0;
                for (n = 0; n < mTabItems.length; n++) {
                    if (v.getId() == mTabItems[n]) return n;
                }
                return -1;
            }

            @Override
            public int getNavigatorItemsCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public View getNavigatorItemByPosition(int n) {
                return view(mTabItems[n]);
            }

            @Override
            public View getIndicatorView() {
                return view(R.id.tab_indicator);
            }

            @Override
            public void onViewPageSelected(int n) {
                // Aligns the selected page with the shared header offset before recoloring the
                // tabs, so the chosen tab gets the enabled color and the other tab gets the
                // secondary color.
                adjustOffset(n);
                for (int i = 0; i < getNavigatorItemsCount(); i++) {
                    TextView tab = (TextView) getNavigatorItemByPosition(i);
                    tab.setTextColor(getResources().getColor(i == n ? R.color.product_tab_color_enabled : R.color.sub_text_color));
                }
            }

            @Override
            public void onTransformPage(int n, float offset) {
                super.onTransformPage(n, offset);
                // While a swipe is in progress, the page that is coming into view gets aligned: if
                // n is the current item, page n+1 is adjusted; otherwise n is. For example, with
                // current item 0, onTransformPage(0, …) adjusts page 1.
                adjustOffset(viewPager.getCurrentItem() == n ? n + 1 : n);
            }
        }.onViewPageSelected(0);
        // Must run after did is read above, because the id is the request parameter.
        getThemeDetails(did);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page of both lists on every resume; offset 0 makes getFoundList
        // replace, not append, the stored items.
        getFoundList(0, did, 1);
        getFoundList(0, did, 2);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the request scope opened by beginTransAction(this) in getThemeDetails and
        // getFoundList.
        TopicApi.get().endTransAction(this);
    }

    /**
     * Creates a list the first time its position is asked for: position 0 gets type 1 and position
     * 1 gets type 2. Each new list reports scrolls and load-more requests to this fragment and
     * fetches its first page. Any other position returns null and caches null.
     */
    private PTListView getListByPosition(int position) {
        PTListView v = mPagerLists.get(position);

        if (v == null) {
            switch (position) {
                case 0:
                    newestList = new TopicDetailsListView(getActivity(), 1);
                    newestList.setViewPager(viewPager);
                    newestList.setHeaderDividersEnabled(true);
                    newestList.addScrollObserver(this);
                    newestList.setListener(this);
                    newestList.setDividerEnabled(true);
                    v = newestList;
                    getFoundList(0, did, 1);
                    break;

                case 1:
                    hottestList = new TopicDetailsListView(getActivity(), 2);
                    hottestList.setViewPager(viewPager);
                    hottestList.setHeaderDividersEnabled(true);
                    hottestList.addScrollObserver(this);
                    hottestList.setListener(this);
                    hottestList.setDividerEnabled(true);
                    v = hottestList;
                    getFoundList(0, did, 2);
                    break;
            }

            mPagerLists.put(position, v);
        }
        return v;
    }

    private void adjustOffset(int pos) {
        PTLog.d(TAG, "adjustOffset " + pos);
        // Skips positions outside the lists created so far, such as the initial call before the
        // pager has built any page.
        if ((pos < 0) || pos >= mPagerLists.size()) return;
        PTListView v = mPagerLists.get(pos);
        // While the header is partly visible, the list is scrolled so the header sits at the same
        // offset, e.g. an offset of 120 places row 0's top at -120. Otherwise row 1 is placed
        // mTopicTabHeight below the top, clear of the visible tab bar.
        if (mHeaderCurrentOffset < Integer.MAX_VALUE) {
            v.getLayoutManager().scrollToPositionWithOffset(0, -mHeaderCurrentOffset);
        } else {
            v.getLayoutManager().scrollToPositionWithOffset(1, mTopicTabHeight);
        }
    }

    @Override
    public void onScrolled(PTListView listView, int dx, int dy, int xOffset, int yOffset) {
        LinearLayoutManager lm = listView.getLayoutManager();
        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
        if (firstVisiblePosition == 0) {
            View firstVisibleView = lm.findViewByPosition(firstVisiblePosition);
            // Threshold where the tab row inside the header reaches the top, e.g. a measured
            // height of 600 and a tab height of 96 give 504; an offset of 510 then shows the
            // separate tab bar.
            mTopicHeaderHeight = firstVisibleView.getMeasuredHeight() - mTopicTabHeight;
            mHeaderCurrentOffset = -firstVisibleView.getTop();
            if (mHeaderCurrentOffset <= mTopicHeaderHeight) {
                if (tabBar.getVisibility() == View.VISIBLE) tabBar.setVisibility(View.GONE);
            } else {
                if (tabBar.getVisibility() == View.GONE) tabBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Row 0 is off screen, so the exact offset is unknown; the sentinel makes adjustOffset
            // use the row-1 alignment.
            mHeaderCurrentOffset = Integer.MAX_VALUE;
            if (tabBar.getVisibility() == View.GONE) tabBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(int offset, int type) {
        // The list passes its own type, so the page lands in the matching backing list.
        getFoundList(offset, did, type);
    }

    /**
     * Loads the header details; on success it stores them for sharing, hands them to whichever
     * lists already exist, and shows the discussion count.
     */
    public void getThemeDetails(String id) {
        TopicApi.get().beginTransAction(this);
        TopicApi.get().getDiscussionDetails(id, new RestApi.DataLoaderListener<ThemeDetails>() {
            @Override
            public void onDataLoaded(boolean isCached, boolean isSuccessful, ThemeDetails themeDetails) {
                if (isSuccessful) {
                    if (themeDetails != null) {
                        details = themeDetails;
                        if (newestList != null)
                            newestList.getDetailAdapter().setHeaderData(themeDetails);
                        if (hottestList != null)
                            hottestList.getDetailAdapter().setHeaderData(themeDetails);
                        tvCollect.setText("共有" + themeDetails.getFound_num() + "篇讨论");
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of a topic list. Type 1 targets newestList and `newest`; every other type
     * targets hottestList and `hottest`. The load state is reset first and then marked finished
     * when a page has fewer than 10 items or is null or empty. Offset 0 replaces the data; any
     * other offset writes items from that index on, overwriting existing entries and appending at
     * the end.
     */
    public void getFoundList(final int offset, String discussionID, final int listType) {
        TopicApi.get().beginTransAction(this).getFoundList(offset, discussionID, listType, new RestApi.DataLoaderListener<Discovery[]>() {
            @Override
            public void onDataLoaded(boolean isCached, boolean isSuccessful, Discovery[] discoveries) {
                TopicDetailsListView mListView;
                ArrayList<Discovery> data;
                if (listType == 1) {
                    mListView = newestList;
                    data = newest;
                } else {
                    mListView = hottestList;
                    data = hottest;
                }
                mListView.getDetailAdapter().loadComplete(false);

                if (isSuccessful) {
                    if (discoveries != null) {
                        // A page shorter than 10 items is taken as the last page.
                        if (discoveries.length < 10) {
                            mListView.getDetailAdapter().loadComplete(true);
                        }

                        if (offset == 0) {
                            data.clear();
                            data.addAll(Arrays.asList(discoveries));
                        } else {
                            if (CollectionUtils.sizeOf(discoveries) > 0) {
                                // Stops at the first gap: with 20 stored items, offset 15 and 10
                                // items, indices 15–19 are overwritten and 5 items are appended,
                                // giving 25. Offset 25 adds nothing, because 25 is greater than
                                // the size.
                                for (int i = 0; i < discoveries.length && offset + i <= data.size(); i++) {
                                    if (offset + i == data.size()) {
                                        data.add(discoveries[i]);
                                    } else {
                                        data.set(offset + i, discoveries[i]);
                                    }
                                }
                            } else {
                                mListView.getDetailAdapter().loadComplete(true);
                            }
                        }
                        mListView.setData(data);
                    } else {
                        mListView.getDetailAdapter().loadComplete(true);
                    }
                } else {
                    mListView.getDetailAdapter().loadComplete(false);
                }

            }
        });


    }


    /**
     * The popup is inflated once and reused; all four rows share the click listener below.
     */
    private void showPickImageWindow() {
        if (mImagePopupWindow == null) {
            View popup = View.inflate(getActivity(), R.layout.dialog_photo_select_layout, null);
            popup.findViewById(R.id.cancel_ll).setOnClickListener(listener);
            popup.findViewById(R.id.camera_ll).setOnClickListener(listener);
            popup.findViewById(R.id.album_ll).setOnClickListener(listener);
            popup.findViewById(R.id.video_ll).setOnClickListener(listener);

            mImagePopupWindow = PopupAnimator.createPopupWindow(getActivity(), popup);
        }
        PopupAnimator.showSlideUp(mImagePopupWindow);
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camera_ll: {
                    // The camera starts 100 ms after the tap, once hideImageWindow below has begun
                    // dismissing the popup.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            takePicture();
                        }
                    }, 100);
                }
                break;

                case R.id.album_ll: {
                    // Starts a multi-pick screen by a custom action; onActivityResult reads the
                    // chosen files from its "paths" string-list extra.
                    Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                    startActivityForResult(intent,
                            REQUEST_CODE_MULPLI_SELECT);
                }
                break;

                case R.id.video_ll: {
                    Bundle bundle = new Bundle();
                    // Video recording receives the topic id under the same key the post screen
                    // uses.
                    bundle.putString("discussion_id", did);
                    ActivityLauncher.startActivity(getActivity(), VideoRecordActivity.class, bundle);
                }
                break;

                case R.id.cancel_ll:
                default:
                    break;
            }
            // Every click, including cancel and unknown ids, dismisses the popup.
            hideImageWindow();
        }

    };

    private void takePicture() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is started only when some app can handle the intent. If creating the file
        // fails, the camera is not started.
        if (takePictureIntent.resolveActivity(getActivity()
                .getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = FileUtils.createImageFile();
                // Saved before the camera starts, so the result handler knows which file to read.
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } catch (IOException e) {
                // Error occurred while creating the File
                e.printStackTrace();
                return;
            }
            startActivityForResult(takePictureIntent,
                    REQUEST_TAKE_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The post screen opens only for an OK result. A failed camera capture passes an empty
        // path list.
        ArrayList<String> pathList = new ArrayList<String>();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PICTURE && mCurrentPhotoPath != null) {
                // Orientation is corrected before the existence check, and the path is added only
                // if the file is there.
                BitmapUtils.fixOrientation(mCurrentPhotoPath);
                File f = new File(mCurrentPhotoPath);
                if (f.exists()) {
                    pathList.add(mCurrentPhotoPath);
                }
            } else if (requestCode == REQUEST_CODE_MULPLI_SELECT && data != null) {
                pathList = data.getStringArrayListExtra("paths");
            }
        } else {
            return;
        }

        // An OK result with any request code still reaches the post screen; an unrelated code
        // brings the empty list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("pathList", pathList);
        bundle.putString("discussion_id", did);
        TransitionHelper.gotoPostActivity(getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);
    }

    private void hideImageWindow() {
        if (mImagePopupWindow != null) PopupAnimator.dismissSlideDown(mImagePopupWindow);
    }

    private void showShareScreen(String title, String content, String url, String imageUrl,
                                 boolean hideToClipboard) {
        // Logs statistic event 3301 each time the share popup is requested, even when the popup
        // already exists.
        StatisticHelper.postStatistic(3301);
        // Content is set only when the popup is first built, so arguments from later calls are
        // ignored and the first share's text, link and image stay.
        if (mPopupWindow == null) {
            View popup = View.inflate(getActivity(), R.layout.share_popup, null);
            ShareView shareView = (ShareView) popup.findViewById(R.id.share);
            if (imageUrl != null)
                shareView.setShareImageUrl(StringUtils.replaceSuffix(imageUrl, "_1200X750"));
            shareView.setShareContent(title, content, url);
            shareView.setShareFrom(2);

            // The clipboard option is visible unless the caller hides it; the only caller here
            // passes false.
            if (hideToClipboard) {
                shareView.findViewById(R.id.share_to_clipboard).setVisibility(View.GONE);
            } else {
                shareView.findViewById(R.id.share_to_clipboard).setVisibility(View.VISIBLE);
            }
            ((TextView) popup.findViewById(R.id.text_share_to_friends)).setText("分享给朋友");

            mPopupWindow = PopupAnimator.createPopupWindow(getActivity(), popup);

            popup.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideShareScreen();
                }
            });
        }
        PopupAnimator.showSlideUp(mPopupWindow);
    }

    private void hideShareScreen() {
        // Reached from the popup's cancel button; it does nothing if the popup was never built.
        if (mPopupWindow != null) PopupAnimator.dismissSlideDown(mPopupWindow);
    }
}
