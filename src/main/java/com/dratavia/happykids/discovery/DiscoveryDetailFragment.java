/*
 * Shows one discussion as two tabbed lists in a pager, and offers posting photos, video or text to
 * it, or sharing it. onViewCreated reads the discussion id from the activity's "args" bundle,
 * wires the pager, tabs and click listeners, then requests theme details. Each list is built
 * lazily by getList and loads its own first page; onResume reloads both tabs from offset 0. Both
 * lists report scrolls here, and the shared scrollOffset decides whether the pinned tab bar shows
 * and where a list is placed when tabs switch. Replies go to DiscoveryListCallback and
 * ThemeDetailsCallback, which write into the package-visible fields.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.ptapi.ThemeApi;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.happykids.widgets.UnScrollableViewPager;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTListScrollListener;
import com.dratavia.widgets.PTListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DiscoveryDetailFragment extends BaseFragment implements
        DiscoveryListener, PTListScrollListener {

    private static final String TAG = DiscoveryDetailFragment.class
            .getSimpleName();

    /**
     * Built on the first showPhotoDialog call and reused after that; dismissPhotoDialog checks for
     * null because it may not exist yet.
     */
    private PopupWindow photoPopup;
    private PopupWindow sharePopup;

    /**
     * Set only when openCamera managed to create the output file, and read back in
     * onActivityResult for request code 1.
     */
    private String cameraImagePath;

    UnScrollableViewPager viewPager = null;
    private RelativeLayout tabBarHeader = null;
    /**
     * Null until getList builds them; the callbacks check for null before touching them.
     */
    DiscoveryListView2 leftList = null;
    DiscoveryListView2 rightList = null;
    TextView collectText = null;
    private NavigationBar navigationBar = null;
    private RelativeLayout extraButton = null;
    private PagerAdapter pagerAdapter = null;

    /**
     * Integer.MAX_VALUE means the header row has scrolled fully off screen; otherwise this is how
     * far the header row's top sits above the list top.
     */
    private int scrollOffset = 0; // 当前的滚动偏移量
    private int scrollThreshold = 0; // 切换TAB条的滚动阈值
    private int tabBarHeight = 0;// TAB条高度

    /**
     * Maps pager position to list, so each list is built once and destroyItem and adjustOffset get
     * the same instance back.
     */
    private SparseArray<PTListView> listCache = new SparseArray<>();

    /**
     * Tab view ids in pager order; TabController maps a tapped view to its index here.
     */
    int[] tabIds = {R.id.tab_left, R.id.tab_right};

    String discussionId;

    ArrayList<Discovery> leftDiscoveries = new ArrayList<>();
    ArrayList<Discovery> rightDiscoveries = new ArrayList<>();

    /**
     * Null until a successful ThemeDetailsCallback reply; ShareClickListener does nothing while it
     * is null.
     */
    ThemeDetails themeDetails = null;

    View.OnClickListener clickListener = new ActionMenuClickListener(this);


    public DiscoveryDetailFragment() {
    }

    /**
     * Position 0 becomes the tab type 1 list and position 1 the tab type 2 list. Each is wired to
     * the pager and to this fragment as scroll observer and count listener, then cached. Any other
     * position returns null.
     */
    PTListView getList(int position) {
        PTListView pl = listCache.get(position);

        if (pl == null) {
            switch (position) {
                case 0:
                    leftList = new DiscoveryListView2(getActivity(), 1);
                    leftList.setViewPager(viewPager);
                    leftList.setHeaderDividersEnabled(true);
                    leftList.addScrollObserver(this);
                    leftList.setListener(this);
                    leftList.setDividerEnabled(true);
                    pl = leftList;
                    // onResume also requests this tab, but its reply is dropped while leftList is
                    // null, so the list starts its own first-page load once assigned.
                    loadDiscoveries(0, discussionId, 1);
                    break;
                case 1:
                    rightList = new DiscoveryListView2(getActivity(), 2);
                    rightList.setViewPager(viewPager);
                    rightList.setHeaderDividersEnabled(true);
                    rightList.addScrollObserver(this);
                    rightList.setListener(this);
                    rightList.setDividerEnabled(true);
                    pl = rightList;
                    loadDiscoveries(0, discussionId, 2);
                    break;
            }

            listCache.put(position, pl);
        }

        return pl;
    }


    /**
     * 显示选择头像或照片的dialog
     */
    final void showPhotoDialog() {

        // The view and its four listeners are built once; later calls only slide the cached popup
        // up again.
        if (photoPopup == null) {
            View view = View.inflate(getActivity(),
                    R.layout.dialog_photo_select_layout, null);
            view.findViewById(R.id.cancel_ll).setOnClickListener(clickListener);
            view.findViewById(R.id.camera_ll).setOnClickListener(clickListener);
            view.findViewById(R.id.album_ll).setOnClickListener(clickListener);
            view.findViewById(R.id.video_ll).setOnClickListener(clickListener);
            photoPopup = PopupAnimator.createPopupWindow(getActivity(), view);
        }

        PopupAnimator.showSlideUp(photoPopup);
    }


    /**
     * Records stat action 3301 on every call. Because the popup is built only on the first call,
     * the title, note, target, image and clipboard visibility from that first call stay in effect
     * for later ones.
     */
    void showSharePopup(String title, String note, String target,
                        String url, boolean hidePublishTuya) {
        StatsRecorder.recordAction(3301);
        if (sharePopup == null) {
            View view = View.inflate(getActivity(), R.layout.share_popup, null);
            ShareView shareView = (ShareView) view.findViewById(R.id.share);
            if (url != null)
                shareView.setShareImageUrl(StringUtils.replaceSuffix(url, "_1200x750"));
            shareView.setShareContent(title, note, target);
            shareView.setShareFrom(2);
            if (hidePublishTuya) {
                shareView.findViewById(R.id.share_to_clipboard)
                        .setVisibility(View.GONE);
            } else {
                shareView.findViewById(R.id.share_to_clipboard)
                        .setVisibility(View.VISIBLE);
            }
            TextView textView = (TextView) view
                    .findViewById(R.id.text_share_to_friends);
            textView.setText("分享给朋友");
            sharePopup = PopupAnimator.createPopupWindow(getActivity(), view);
            view.findViewById(R.id.cancel).setOnClickListener(
                    new ReloadClickListener(this));
        }
        PopupAnimator.showSlideUp(sharePopup);
    }

    /**
     * Places the list at a pager position to match the shared scroll state. While the header row
     * is visible, item 0 is shifted up by scrollOffset; for example, an offset of 120 gives
     * scrollToPositionWithOffset(0, -120). Once scrolled past, item 1 is placed tabBarHeight down,
     * under the pinned bar. Positions outside 0 to listCache.size()-1 are ignored.
     */
    void adjustOffset(int position) {
        Logger.debug(TAG, "adjustOffset " + position);
        if (position < 0 || position >= listCache.size()) {
            return;
        }

        PTListView lv = listCache.get(position);
        if (scrollOffset < Integer.MAX_VALUE) {
            lv.getLayoutManager()
                    .scrollToPositionWithOffset(0, - scrollOffset);
        } else {
            lv.getLayoutManager().scrollToPositionWithOffset(1, tabBarHeight);
        }
    }


    /**
     * Starts the camera with request code 1, but only if some activity resolves the capture
     * intent. Its output file path is kept for onActivityResult. If the file cannot be created,
     * nothing is started.
     */
    final void openCamera() {
        // 调用照相机
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        // 判断上面调用照相机的api是否有效
        if (intent.resolveActivity(getActivity()
                .getPackageManager()) != null) {
            // 创建一个File对象用于存储拍摄的图片
            File imageFile = null;
            try {
                imageFile = StoragePaths
                        .createImageFile();
                cameraImagePath = imageFile
                        .getAbsolutePath();
                intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(imageFile));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            startActivityForResult(intent, 1);
        }
    }


    final void dismissPhotoDialog() {
        if (photoPopup != null) {
            PopupAnimator.dismissSlideDown(photoPopup);
        }
    }

    final void dismissSharePopup() {
        if (sharePopup != null) {
            PopupAnimator.dismissSlideDown(sharePopup);
        }
    }

    /**
     * The list's item count becomes the offset of the next page; for example, 20 loaded items
     * request from offset 20.
     */
    @Override
    public void onCountChanged(int count, int listType) {
        loadDiscoveries(count, discussionId, listType);
    }

    /**
     * The callback keeps tabType and offset, which decide which list it updates and whether it
     * replaces or merges.
     */
    public void loadDiscoveries(int offset, String discussionId, int tabType) {
        ThemeApi.getInstance().setTag2(this).getDiscoveries(offset, discussionId,
                tabType, new DiscoveryListCallback(this, tabType, offset));
    }

    /**
     * With item 0 on screen, the threshold is its height minus the tab bar height. For example, a
     * 600 px header with a 100 px bar shows the pinned bar once the offset passes 500. Once item 0
     * is gone, scrollOffset becomes Integer.MAX_VALUE, which adjustOffset reads as scrolled past
     * the header.
     */
    @Override
    public void onScrolled(PTListView pl, int left, int top, int right, int bottom) {
        android.support.v7.widget.LinearLayoutManager lm = pl
                .getLayoutManager();
        int firstItemIndex = lm.findFirstVisibleItemPosition();

        if (firstItemIndex == 0) {
            View h = lm.findViewByPosition(firstItemIndex);

            //FIXME 高度不能乱取
            scrollThreshold = h.getMeasuredHeight() - tabBarHeight;

            scrollOffset = - h.getTop();

            if (scrollOffset <= scrollThreshold) {
                if (tabBarHeader.getVisibility() == View.VISIBLE) {
                    tabBarHeader.setVisibility(View.GONE);
                }
            } else {
                if (tabBarHeader.getVisibility() == View.GONE) {
                    tabBarHeader.setVisibility(View.VISIBLE);
                }
            }
        } else {
            scrollOffset = Integer.MAX_VALUE;
            if (tabBarHeader.getVisibility() == View.GONE) {
                tabBarHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The tag is set on the shared instance so that it matches the one onPause passes to
     * cancelRequests.
     */
    public void loadThemeDetails(String id) {
        ThemeApi.getInstance().setTag2(this);
        ThemeApi.getInstance().getThemeDetails(id, new ThemeDetailsCallback(this));

    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_layout_topic_details;
    }

    /**
     * Camera results (code 1) add the captured file if it exists, and picks (code 999) take the
     * "paths" extra. The post screen opens only for an OK result, with an empty list when nothing
     * came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        ArrayList<String> pathList = new ArrayList<String>();
        if (resultCode == Activity.RESULT_OK) {

            // A null cameraImagePath means openCamera never created a file, so a camera result
            // adds nothing.
            if (requestCode == 1 && cameraImagePath != null) {
                // 采用系统照相机返回的图片方向不正确，此处进行修正
                BitmapUtils.fixOrientation(cameraImagePath);
                File f = new File(cameraImagePath);
                if (f.exists()) {
                    pathList.add(cameraImagePath);
                }

            } else if (requestCode == 999
                    && data != null) {

                pathList = data
                        .getStringArrayListExtra("paths");

            }

        } else {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("pathList", pathList);
        bundle.putString("discussion_id", this.discussionId);

        Navigator.startPost(getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);

    }

    @Override
    public void onPause() {
        super.onPause();

        ThemeApi.getInstance().cancelRequests(this);
    }

    /**
     * Both tabs reload on every resume, including the first.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadDiscoveries(0, discussionId, 1);
        loadDiscoveries(0, discussionId, 2);
    }

    /**
     * The discussion id is read first because the lists' loads and loadThemeDetails use it.
     * Without an "args" bundle it stays null, and PhotoDialogClickListener then ignores taps.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        if (getActivity() != null) {
            Bundle bundle = getActivity().getIntent().getBundleExtra("args");
            if (bundle != null) {
                discussionId = bundle.getString("did");
            }
        }

        //TAB条
        tabBarHeader = (RelativeLayout) view.findViewById(R.id.tab_bar_header);
        // The pinned bar starts hidden; onScrolled shows it once the header row passes the
        // threshold.
        tabBarHeader.setVisibility(View.GONE);
        tabBarHeight = (int) getResources().getDimension(R.dimen.product_tab_bar_height);

        collectText = (TextView) view.findViewById(R.id.tv_collect);

        //导航条
        navigationBar = (NavigationBar) view.findViewById(R.id.navigation_bar);
        navigationBar.getRightView().setOnClickListener(new ShareClickListener(this));
        extraButton = (RelativeLayout) view.findViewById(R.id.btn_extra);
        extraButton.setOnClickListener(new PhotoDialogClickListener(this));
        extraButton.setOnLongClickListener(new ShareLongClickListener(this));

        viewPager = (UnScrollableViewPager) view.findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);


        TabController tab = new TabController(this, viewPager, false);
        // Colours the left tab as active and calls adjustOffset(0), which returns early while
        // listCache holds no list.
        tab.selectItem(0);

        loadThemeDetails(discussionId);
    }
}
