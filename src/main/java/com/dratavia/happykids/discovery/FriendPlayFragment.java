/*
 * Friends' discovery feed with pull-to-refresh, load-more paging and an entry point for posting.
 * Pages come from DiscoveryApi with list type "0" and are merged by offset into mDiscoveries in
 * onDiscoveriesLoaded. The whole list is then handed to the list view. The post button either
 * reopens a saved draft or shows a slide-up picker offering video, camera or album. Camera and
 * album results return through onActivityResult and go to the post screen as a path list. Views
 * must exist before onResume, which reloads from the first visible row.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.DiscoveryListListener;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FriendPlayFragment extends BaseFragment implements View.OnClickListener,
        DiscoveryListListener{
    private static final String TAG = FriendPlayFragment.class.getSimpleName();

    private PtrRobotFrameLayout mPtrLayout;
    private DiscoveryListView mListView;
    //Discover
    ArrayList<Discovery> mDiscoveries=new ArrayList<>();
    private TextView mLeftTitle=null;
    private TextView mRightTitle=null;
    private TextView mRightTitle2=null;
    private RelativeLayout mGuideLayout=null;
    private SharedPreferences mPrefs;
    private DiscoveryApi mApi;

    /**
     * One listener serves all four picker rows and switches on the clicked view id.
     */
    View.OnClickListener mPhotoSelectListener=new PhotoSelectClickListener(this);

    /**
     * Starts image capture only if some app resolves the intent, writing to a new file whose path
     * is kept for onActivityResult under request code 1. If the file cannot be created, nothing is
     * launched.
     */
    final void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = StoragePaths.createImageFile();
                mCameraImagePath=photoFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Called by the picker listener after every choice, including cancel; before the popup is
     * first built it does nothing.
     */
    final void dismissPhotoDialog(){
        if (mPhotoPopup != null) {
            PopupAnimator.dismissSlideDown(mPhotoPopup);
        }
    }
    private PopupWindow mPhotoPopup;
    private String mCameraImagePath;
    /**
     * The popup is built once and reused, so later calls only animate it in.
     */
    private void showPhotoDialog(){
        if(mPhotoPopup==null){
            View popupView = View.inflate(getActivity(), R.layout.dialog_photo_select_layout, null);
            popupView.findViewById(R.id.cancel_ll).setOnClickListener(mPhotoSelectListener);
            popupView.findViewById(R.id.camera_ll).setOnClickListener(mPhotoSelectListener);
            popupView.findViewById(R.id.album_ll).setOnClickListener(mPhotoSelectListener);
            popupView.findViewById(R.id.video_ll).setOnClickListener(mPhotoSelectListener);
            mPhotoPopup = PopupAnimator.createPopupWindow(getActivity(), popupView);
        }
        PopupAnimator.showSlideUp(mPhotoPopup);
    }


    /**
     * Negative offsets, such as a missing first visible position from onResume, are clamped to 0.
     */
    public void loadPage(int offser){
        offser=(offser<0)?0:offser;
        // The second argument selects the list; GeekPlayFragment uses the same call with "1".
        mApi.getAuthorityFoundList(offser,"0",this);
    }

    @Override
    public void onDiscoveriesLoaded(int offset, boolean isOK, Discovery[] discoveries) {

        // A response arriving after the fragment is detached is dropped before any view is
        // touched.
        if (!isAdded()) return;

        mPtrLayout.refreshComplete();
        // No-more-data is cleared on every response and set again only below, so a failed request
        // leaves paging enabled.
        mListView.getDiscoveryAdapter().setNoMoreData(false);
        if (isOK) {
            // The guide overlay appears only on the first successful load. The flag is stored at
            // once so it is not shown again, and tapping the overlay hides it through onClick.
            if(!PrefsHelper.getBoolean2(getActivity(), "happyKids_mask", "friend_first_visit", false)) {
                mGuideLayout.setVisibility(View.VISIBLE);
                mGuideLayout.setOnClickListener(this);

                PrefsHelper.putBoolean3(getActivity(), "happyKids_mask", "friend_first_visit", true);
            }

            if (common.util.core.arrays.ArrayUtil.length(discoveries) > 0) {
                if (mDiscoveries.size() > 0 && offset == 0) {
                }
                // A page shorter than 10 items is treated as the last one.
                if(common.util.core.arrays.ArrayUtil.length(discoveries)<10){
                    mListView.getDiscoveryAdapter().setNoMoreData(true);
                }
                // If a refresh's first item differs from the held first item, the list is replaced
                // and older pages are dropped. Otherwise items are written in place from offset.
                // For example, with 20 items held, offset 10 with 10 items overwrites indices 10
                // to 19, while offset 20 appends them as 20 to 29. A page whose offset is beyond
                // the current size is ignored.
                if (offset == 0 && mDiscoveries.size() > 0 && !TextUtils.equals(discoveries[0].getId(), mDiscoveries.get(0).getId())) {
                    mDiscoveries.clear();
                    mDiscoveries.addAll(Arrays.asList(discoveries));
                } else if (offset <= mDiscoveries.size()) {
                    for (int i = 0; i < discoveries.length; i++) {
                        if (offset + i == mDiscoveries.size()) {
                            mDiscoveries.add(discoveries[i]);
                        } else {
                            mDiscoveries.set(offset + i, discoveries[i]);
                        }
                    }
                }
            } else {
                // An empty successful page ends paging; on a refresh it also empties the list.
                mListView.getDiscoveryAdapter().setNoMoreData(true);
                if (offset == 0)
                    mDiscoveries.clear();
            }
        }

        // Runs on failure too, so the list view is re-bound to the unchanged data.
        mListView.setData(mDiscoveries);
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_friend_child_play;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before the post screen opens. Camera results
        // (code 1) are rotated in place by fixOrientation and kept only if the file exists. Album
        // results (code 999) take the picker's "paths" list.
        Context context=getActivity();
        ArrayList<String> paths=new ArrayList<>();
        if(resultCode== Activity.RESULT_OK){
            if(requestCode== 1 && mCameraImagePath!=null){
                BitmapUtils.fixOrientation(mCameraImagePath);
                if(new File(mCameraImagePath).exists()){
                    paths.add(mCameraImagePath);
                }
            }else if(requestCode==999&&data!=null){
                paths=data.getStringArrayListExtra("paths");
            }
        }else{
            return;
        }

        Bundle extras=new Bundle();
        extras.putSerializable("pathList",paths);
        Navigator.startPost(getActivity(), PostActivity.POST_TYPE_DISCOVERY,extras);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_title:
                getActivity().finish();
                break;
            case R.id.right_title:
                StatsRecorder.recordAction(3812);

                // A saved draft, meaning non-blank text or any stored picture value, reopens the
                // post screen directly instead of showing the picker.
                String postText=mPrefs.getString("discovery_text",null);
                String postPic=mPrefs.getString("discovery_pic",null);
                if(!StringUtils.isBlank(postText)||!(postPic==null)){
                    Context ctx = getActivity();
                    Intent intent = PostActivity.getPostIntent(PostActivity.POST_TYPE_DISCOVERY);
                    ctx.startActivity(intent);
                }else {
                    showPhotoDialog();
                }
                break;
            case R.id.right_title_2:
                StatsRecorder.recordAction(3811);
                ActivityLauncher.start(getActivity(), LookForPeopleActivity.class);
                break;
            case R.id.guide_layout:
                mGuideLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference file holding the post drafts checked by the post button; PlayActivity
        // opens the same file.
        mPrefs=getActivity().getSharedPreferences("discovery_settings", Context.MODE_PRIVATE);
        mApi=new DiscoveryApi();
    }

    @Override
    public void onPause() {
        mApi.cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mApi.setTag(this);
        // The load state is reset before reloading, so returning to the screen refreshes the page
        // at the current scroll position rather than the top.
        mListView.getDiscoveryAdapter().resetLoadState();
        loadPage(mListView.getLayoutManager().findFirstVisibleItemPosition());
    }

    @Override
    public void onViewCreated(View view) {
        mLeftTitle=(TextView)view.findViewById(R.id.left_title);
        mLeftTitle.setOnClickListener(this);
        mRightTitle=(TextView)view.findViewById(R.id.right_title);
        mRightTitle.setOnClickListener(this);
        // A long press on the post button opens the post screen in text-only mode.
        mRightTitle.setOnLongClickListener(new PostLongClickListener(this));
        mRightTitle2=(TextView)view.findViewById(R.id.right_title_2);
        mRightTitle2.setOnClickListener(this);
        mPtrLayout = (PtrRobotFrameLayout) view.findViewById(R.id.me_ptr);
        // Pull-to-refresh reloads from offset 0 through FriendRefreshHandler.
        mPtrLayout.setPtrHandler(new FriendRefreshHandler(this));
        mListView=(DiscoveryListView)view.findViewById(R.id.list_view);
        mListView.setListener(new FriendLoadMoreListener(this));
        mListView.setVideoOnclickListener(new FriendVideoClickListener(this));
        mGuideLayout= (RelativeLayout) view.findViewById(R.id.guide_layout);
    }
}
