/*
 * Shows a discovery feed in a pull-to-refresh list and lets the user start a post from a camera
 * shot, an album pick or a video. Pages are requested through DiscoveryApi by loadPage and merged
 * into the shared discoveries list by onDiscoveriesLoaded; refresh, load-more and onResume all go
 * through loadPage. The right action either opens the post screen, when text or a picture is
 * stored in PlayActivity.mSp, or shows a slide-up chooser whose taps come back to onClick. Camera
 * and album results return to onActivityResult, which forwards the file paths to the post screen.
 * onCreate must run before onResume because it creates the API object those calls use.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.microvideo.VideoRecordActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.DiscoveryListListener;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.NavigationBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener, DiscoveryListListener {

    private DiscoveryListView discoveryList;
    private FrameLayout contentContainer;
    private FrameLayout listContainer;
    private PtrRobotFrameLayout ptrLayout;

    private ImageView searchButton;

    private String photoPath;
    private DiscoveryApi discoveryPresenter;
    private NavigationBar navigationBar;
    /**
     * Shared with DiscoveryLoadMoreListener, which reads its size as the next page's start;
     * onDiscoveriesLoaded edits it in place and hands the same list to the view.
     */
    ArrayList<Discovery> discoveries = new ArrayList<>();

    /**
     * Created on first use by showPhotoSelectDialog and reused afterwards; null until then.
     */
    PopupWindow popupWindow;

    /**
     * The content view is inflated only once. Its four option rows all route to onClick, which
     * hides the window after handling the tap.
     */
    private void showPhotoSelectDialog() {
        if (popupWindow == null) {
            final View contentView = View.inflate(getActivity(), R.layout.dialog_photo_select_layout, null);
            contentView.findViewById(R.id.cancel_ll).setOnClickListener(this);
            contentView.findViewById(R.id.camera_ll).setOnClickListener(this);
            contentView.findViewById(R.id.album_ll).setOnClickListener(this);
            contentView.findViewById(R.id.video_ll).setOnClickListener(this);

            popupWindow = PopupAnimator.createPopupWindow(getActivity(), contentView);
        }
        PopupAnimator.showSlideUp(popupWindow);
    }

    /**
     * Does nothing before the chooser has been shown once.
     */
    private void hidePhotoSelectDialog() {
        if (popupWindow != null)
            PopupAnimator.dismissSlideDown(popupWindow);
    }

    /**
     * The capture result comes back to onActivityResult with request code 1. If no app can take
     * the capture, nothing starts. If the file cannot be created, the camera is not started.
     */
    final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = StoragePaths.createImageFile();
                // onActivityResult reads the path from this field, not from the result intent, and
                // onSaveInstanceState stores it so it survives the fragment being recreated while
                // the camera is open.
                photoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }

            // Request code 1 is the one onActivityResult checks for a camera result.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    /**
     * A negative start, such as a first visible position of -1 passed from onResume, is clamped to
     * 0. Every page is requested with the same fixed type and with this fragment as the listener.
     */
    public void loadPage(int fromPos) {
        if (fromPos < 0)
            fromPos = 0;

        String type = "1";
        discoveryPresenter.getAuthorityFoundList(fromPos, type, this);
    }

    @Override
    public void onDiscoveriesLoaded(int fromPos, boolean isSucceed, Discovery[] objects) {
        // Replies that arrive after the fragment is detached are dropped, so no view is touched
        // then.
        if (isAdded()) {

            ptrLayout.refreshComplete();
            ArrayList<Discovery> datas = discoveries;
            // The no-more-data flag is cleared on each reply and set again only for an empty
            // successful page.
            discoveryList.getDiscoveryAdapter().setNoMoreData(false);

            if (isSucceed) {
                if (common.util.core.arrays.ArrayUtil.length(objects) > 0) {

                    if (datas.size() > 0) {

                    }

                    // A different first item means the feed changed, so the whole list is replaced
                    if (fromPos == 0 && datas.size() > 0 && !TextUtils.equals(objects[0].getId(), datas.get(0).getId())) {
                        datas.clear();
                        datas.addAll(Arrays.asList(objects));
                    } else if (fromPos <= datas.size()) {
                        for (int i = 0; i < objects.length; i++) {
                            if (fromPos + i == datas.size()) {
                                datas.add(objects[i]);
                            } else {
                                datas.set(fromPos + i, objects[i]);
                            }

                        }
                    }

                } else {
                    // An empty successful page marks the end of data; on a refresh from 0 it also
                    // empties the list.
                    discoveryList.getDiscoveryAdapter().setNoMoreData(true);

                    if (fromPos == 0) {
                        datas.clear();
                    }
                }
            }

            // Also reached on failure, so the view is rebound with the unchanged list after the
            // refresh indicator was stopped above.
            discoveryList.setData(datas);

        }
    }


    @Override
    public int getInitLayoutId() {

        return R.layout.fragment_play;

    }

    /**
     * The post screen opens only for an OK result. For code 999 the list is taken from the
     * "paths" extra and is null when the picker sent none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList<String> result = new ArrayList<String>();
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // photoPath comes from openCamera or from the state restored in onCreate. If no
                // file exists there afterwards, the list stays empty and the post screen still
                // opens with it.
                BitmapUtils.fixOrientation(photoPath);
                File imageFile = new File(photoPath);
                if (imageFile.exists()) {
                    result.add(photoPath);
                }
            } else if (requestCode == 999) {
                if (intent != null) {
                    result = intent.getStringArrayListExtra("paths");
                }
            }
        } else {
            return;
        }

        Bundle bundle = new Bundle();
        // The post screen receives the paths under the pathList key.
        bundle.putSerializable("pathList", result);
        Navigator.startPost(getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);

    }

    @Override
    public void onClick(View v) {
        // Ids without a case, such as the cancel row, only hide the chooser below.
        switch (v.getId()) {
            case R.id.camera_ll:
                // The handler posts to the calling thread, so the camera starts about 100 ms
                // later, after hidePhotoSelectDialog below has already run.
                new Handler().postDelayed(new CameraLaunchTask(this), 100);
                break;
            case R.id.album_ll:
                // The album picker answers under code 999, the case in which onActivityResult
                // reads the paths extra.
                startActivityForResult(new Intent("com.dratavia.ACTION_MULTIPLE_PICK"), 999);
                break;
            case R.id.video_ll:
                ActivityLauncher.start(getActivity(), VideoRecordActivity.class);
                break;
        }
        hidePhotoSelectDialog();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The API object is created here and used by onPause, onResume and loadPage, so those need
        // onCreate to have run first.
        discoveryPresenter = new DiscoveryApi();
        if (savedState != null) {
            // Restores the camera file path saved by onSaveInstanceState, for a camera result that
            // arrives after recreation.
            photoPath = savedState.getString("photoPath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onPause() {
        // Pending requests for this listener are cancelled while paused; onResume registers it
        // again.
        discoveryPresenter.cancelRequests(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        discoveryPresenter.addListener(this);
        discoveryList.getDiscoveryAdapter().resetLoadState();
        // Reloading from the first visible row refreshes what is on screen. Example: with row 12
        // at the top, loadPage(12) overwrites from index 12 and keeps rows 0 to 11.
        int page = discoveryList.getLayoutManager().findFirstVisibleItemPosition();
        loadPage(page);

    }

    @Override
    public void onRightAction() {
        // With saved text or a saved picture go straight to the post screen
        String content = PlayActivity.mSp.getString("discovery_text", null);
        String thumbnail = PlayActivity.mSp.getString("discovery_pic", null);
        // A non-null picture is enough even when the text is blank.
        if (!StringUtils.isBlank(content) || thumbnail != null) {
            getActivity().startActivity(PostActivity.getPostIntent(PostActivity.POST_TYPE_DISCOVERY));
            return;
        }
        showPhotoSelectDialog();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        navigationBar = (NavigationBar) view.findViewById(R.id.navigation_bar);
        searchButton = (ImageView) view.findViewById(R.id.search_friend);
        contentContainer = (FrameLayout) view.findViewById(R.id.container);
        // Type 1 hides the search button and the right action and sets one title; type 2 sets
        // another title; any other value keeps the layout's defaults.
        switch(PlayActivity.play_type){
            case 1:
                searchButton.setVisibility(View.GONE);
                navigationBar.setMainTitle("达人孩子玩什么");
                navigationBar.getRightView().setVisibility(View.GONE);
                break;


            case  2:
                navigationBar.setMainTitle("朋友孩子玩什么");

                break;
            default:
                break;

        }

        searchButton.setOnClickListener(this);

        listContainer = (FrameLayout) View.inflate(getActivity(), R.layout.layout_me_list, null);
        ptrLayout = (PtrRobotFrameLayout) listContainer.findViewById(R.id.me_ptr);
        // Pull-to-refresh reloads from 0 and load-more from the current list size, both through
        // loadPage.
        ptrLayout.setPtrHandler(new DiscoveryRefreshHandler(this));

        discoveryList = (DiscoveryListView) listContainer.findViewById(R.id.me_focus_list);
        discoveryList.setListener(new DiscoveryLoadMoreListener(this));
        discoveryList.setVideoOnclickListener(new DiscoveryVideoClickListener(this));


        contentContainer.addView(listContainer);

    }


}
