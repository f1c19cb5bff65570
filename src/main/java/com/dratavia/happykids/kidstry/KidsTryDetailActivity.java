/*
 * Shows one trial's detail screen, keyed by the "trial_id" extra. onCreate loads the trial's web
 * page into a WebView, and each onResume requests the structured detail from TrialApi; that
 * request is tagged with this activity and cancelled in onPause. refreshDetail and fillDiscussions
 * render mTryDetail into the header, applicant bar, status buttons and discussion list. onClick
 * ignores taps until mTryDetail is set, then opens ranking, discussion, report, product or apply
 * screens, a vote share popup, or the photo picker. Camera and multi-select results come back
 * through onActivityResult and open the post screen with the chosen image paths.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.pojo.DiscussionItem;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.pojo.TryDetail;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.happykids.ptapi.WebJsInterface;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.ImageBrowser;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.ToastUtils;
import com.dratavia.widgets.TryBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class KidsTryDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult: a camera capture writes to mCurrentPhotoPath,
     * while a multi-select result carries its paths in the "paths" extra.
     */
    private static final int REQUEST_TAKE_PICTURE = 1;
    private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    private NavigationBar navigationBar;
    private LinearLayout product_area;
    private LinearLayout try_bar_area;
    private TryBar try_bar;
    private TextView txt_try_title;
    private TextView try_price;
    private TextView try_nums;
    private TextView try_report_nums;
    private TextView tv_tips;
    private TextView try_end;
    private TextView text_show_toplist;
    private LinearLayout article_area;
    private LinearLayout article_list;
    private WebView try_webpage;
    private Button try_btn, btn_get_vote;
    private View divider;
    private ImageBrowser try_title_pics;
    private LinearLayout ly_show_report;
    private LinearLayout vote_area;
    private PopupWindow mPopupWindow;
    private PopupWindow mImagePopupWindow;

    /**
     * Read once in onCreate. It is used in the web page URL and the detail request, and is
     * forwarded to every screen this activity opens.
     */
    String trial_id;
    /**
     * Null until the detail arrives; refreshDetail, onClick and onActivityResult all do nothing
     * while it is null.
     */
    TryDetail mTryDetail;
    /**
     * One listener instance shared by the cancel, camera, album and video rows of the photo-select
     * popup.
     */
    View.OnClickListener listener = new AddRecordClickListener(KidsTryDetailActivity.this);
    /**
     * Set by launchCamera before the camera starts and read back in onActivityResult to locate the
     * captured file.
     */
    private String mCurrentPhotoPath;

    /**
     * Inflates a fresh popup on every call. isApp hides the clipboard row, isVote switches the
     * friends label to the vote-canvassing text, and the image URL has its suffix replaced before
     * it reaches the share view.
     */
    final void showShareDialog(String shareTitle, String shareWords, String shareUrl, String imageUrl,
                               boolean isApp, boolean isVote) {

        View view = View.inflate(this, R.layout.share_popup, null);
        ShareView mSharePopup = (ShareView) view.findViewById(R.id.share);

        if (imageUrl != null) {
            mSharePopup
                    .setShareImageUrl(StringUtils.replaceSuffix(imageUrl, "_1200x750"));
        }
        mSharePopup.setShareContent(shareTitle, shareWords, shareUrl);
        mSharePopup.setShareFrom(3);
        if (isApp) {
            mSharePopup.findViewById(R.id.share_to_clipboard).setVisibility(View.GONE);
        } else {
            mSharePopup.findViewById(R.id.share_to_clipboard).setVisibility(View.VISIBLE);
        }

        TextView friendsText = (TextView)view.findViewById(R.id.text_share_to_friends);
        if (isVote) {
            friendsText.setText("通过微信拉票");
        } else {
            friendsText.setText("分享给朋友");
        }

        // Overwrites the previous reference, so dismissShareDialog can only reach the most
        // recently shown popup.
        mPopupWindow = PopupAnimator.createPopupWindow(this, view);
        view.findViewById(R.id.cancel).setOnClickListener(new ReloadClickListener(this));
        PopupAnimator.showSlideUp(mPopupWindow);
    }

    /**
     * Visibility depends on three things: the images array, the applicant array, and the pair of
     * audit and process status strings. Process status values other than "2" and "3" leave the try
     * button and report entry as the layout defines them.
     */
    final void refreshDetail() {
        if (mTryDetail != null) {
            if (mTryDetail.getImages() != null && mTryDetail.getImages().length != 0) {
                try_title_pics.setVisibility(View.VISIBLE);
                try_title_pics.setImages(mTryDetail.getImages());
            } else {
                try_title_pics.setVisibility(View.GONE);
            }
            if (mTryDetail.getApply_user() != null) {
                try_bar_area.setVisibility(View.VISIBLE);
                // One portrait URL per applicant, in array order. The total applicant count is
                // passed to the bar separately, so it need not match the number of portraits.
                String[] apply = new String[mTryDetail.getApply_user().length];
                int i = 0;
                for (Person p : mTryDetail.getApply_user()) {
                    apply[i++] = p.getPortrait().getUrl();
                }
                try_bar.setData(apply, mTryDetail.getApply_nums());
            } else {
                try_bar_area.setVisibility(View.GONE);
            }
            txt_try_title.setText(mTryDetail.getProduct_title());
            try_price.setText(mTryDetail.getProduct_price());
            try_nums.setText(mTryDetail.getProduct_nums());
            try_report_nums.setText(mTryDetail.getReports());
            // The end time string is shown with a fixed deadline suffix appended.
            try_end.setText(mTryDetail.getEnd_time() + "截止");
            fillDiscussions();

            // 隐藏投票按钮
            if ("1".equals(mTryDetail.getAudit_status())) {
                vote_area.setVisibility(View.GONE);
            }

            // Audit status "1" has already hidden the vote area, but the branches below can make
            // it visible again. With process "2", audit "2" shows the vote prompt and audit "3"
            // the passed label. Any other audit value leaves the try button clickable.
            if ("2".equals(mTryDetail.getProcess_status())) {
                // 申请中
                if ("2".equals(mTryDetail.getAudit_status())) {
                    tv_tips.setText("悄悄告诉你：拉票可提高成功率哦！");
                    btn_get_vote.setText("马上去拉票");
                    vote_area.setVisibility(View.VISIBLE);

                    // Clearing the listener makes the button inert. Only onCreate sets it again,
                    // so later refreshes in this activity do not restore it.
                    try_btn.setBackgroundColor(Color.TRANSPARENT);
                    try_btn.setTextColor(getResources().getColor(R.color.home_portrait_color));
                    try_btn.setText("已申请");
                    try_btn.setOnClickListener(null);
                } else {
                    if ("3".equals(mTryDetail.getAudit_status())) {
                        vote_area.setVisibility(View.GONE);
                        try_btn.setBackgroundColor(Color.TRANSPARENT);
                        try_btn.setTextColor(getResources().getColor(R.color.home_portrait_color));
                        try_btn.setText("申请通过");
                        try_btn.setOnClickListener(null);
                    }
                }
                ly_show_report.setVisibility(View.GONE);
            } else if ("3".equals(mTryDetail.getProcess_status())) {
                // 已结束
                if ("0".equals(mTryDetail.getReports())) {
                    ly_show_report.setVisibility(View.GONE);
                } else {
                    ly_show_report.setVisibility(View.VISIBLE);
                }

                try_btn.setBackgroundColor(Color.TRANSPARENT);
                try_btn.setTextColor(getResources().getColor(R.color.home_portrait_color));
                try_btn.setText("已结束");
                try_end.setTextColor(getResources().getColor(R.color.sub_gray));
                try_btn.setOnClickListener(null);

                // An ended trial with audit status "3" turns the vote button into a submit-report
                // button. onClick routes that same status pair to the photo picker instead of
                // sharing.
                if ("3".equals(mTryDetail.getAudit_status())) {
                    tv_tips.setText("您已参加本次试玩，请尽快提交报告");
                    btn_get_vote.setText("提交报告");
                    vote_area.setVisibility(View.VISIBLE);
                } else {
                    vote_area.setVisibility(View.GONE);
                }
            }

            // Checked after all the branches above, so the divider appears exactly when the vote
            // area ends up hidden.
            if (vote_area.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Rebuilds the list from scratch on each call. Without removeAllViews, every refetch on resume
     * would append duplicate rows.
     */
    private void fillDiscussions() {
        if (mTryDetail == null
                || mTryDetail.getDiscussion().length == 0) {
            article_area.setVisibility(View.GONE);
        } else {
            article_area.setVisibility(View.VISIBLE);
            article_list.removeAllViews();

            for (int i = 0; i < mTryDetail.getDiscussion().length; i++) {
                DiscussionItem discussion = mTryDetail.getDiscussion()[i];
                View item = View.inflate(this,
                        R.layout.activity_product_related_article_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                UiHelper.setChildText(item, R.id.text_title, discussion.getTitle());
                UiHelper.setChildText(item, R.id.text_description,
                        discussion.getSubtitle());
                UiHelper.setChildText(item, R.id.text_age_label, discussion
                        .getFound_sum()
                        + "篇讨论");
                UiHelper.setChildImageUrl(item, R.id.app_icon, discussion
                        .getIcon().getUrl());
                // Every row shares the topic_content id so onClick's switch can recognise it. The
                // discussion id in the tag is read back and passed on as "did".
                item.setId(R.id.topic_content);
                item.setTag(discussion.getDiscussion_id());
                item.setOnClickListener(this);
                // Only rows after the first get a top margin, which spaces the rows apart without
                // padding above the first one.
                if (i > 0) {
                    params.setMargins(0, (int) getResources().getDimension(R.dimen.margin_small), 0, 0);
                }
                item.setBackgroundResource(R.drawable.list_item_discovery_article);
                article_list.addView(item, params);
            }
        }
    }

    final void dismissShareDialog() {
        if (mPopupWindow != null) {
            PopupAnimator.dismissSlideDown(mPopupWindow);
        }
    }

    /**
     * The popup is built on first use and reused afterwards, so its row listeners are bound only
     * once.
     */
    private void showPhotoSelectPopup() {
        if (mImagePopupWindow == null) {
            View view = View.inflate(this,
                    R.layout.dialog_photo_select_layout, null);
            view.findViewById(R.id.cancel_ll).setOnClickListener(listener);
            view.findViewById(R.id.camera_ll).setOnClickListener(listener);
            view.findViewById(R.id.album_ll).setOnClickListener(listener);
            view.findViewById(R.id.video_ll).setOnClickListener(listener);
            mImagePopupWindow = PopupAnimator.createPopupWindow(this, view);
        }
        PopupAnimator.showSlideUp(mImagePopupWindow);
    }

    /**
     * Does nothing if no camera app resolves the intent. If the image file cannot be created, it
     * logs the error and returns without launching the camera.
     */
    final void launchCamera() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = StoragePaths.createImageFile();
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                // EXTRA_OUTPUT makes the camera write the full image to the file, so the result
                // intent's data is not needed for this request code.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            startActivityForResult(takePictureIntent,
                    REQUEST_TAKE_PICTURE);
        }
    }

    final void dismissPhotoSelectPopup() {
        if (mImagePopupWindow != null) {
            PopupAnimator.dismissSlideDown(mImagePopupWindow);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Once the details have loaded, the post screen opens on an OK result. A camera shot has
        // its orientation fixed and is added only if the file exists.
        // A multi-select result replaces the list with its "paths" extra.
        ArrayList<String> mSelectedPicPaths = new ArrayList<>();
        // A cancelled or failed result returns before the post screen can be opened.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PICTURE && mCurrentPhotoPath != null) {
                BitmapUtils.fixOrientation(mCurrentPhotoPath);
                if (new File(mCurrentPhotoPath).exists()) {
                    mSelectedPicPaths.add(mCurrentPhotoPath);
                }

            } else if (requestCode == REQUEST_CODE_MULPLI_SELECT) {
                if (data != null) {
                    mSelectedPicPaths = data.getStringArrayListExtra("paths");
                }
            }
        } else {
            return;
        }

        if (mTryDetail == null) {
            return;
        }
        // The path list can be empty, for example when the captured file no longer exists or the
        // request code is unknown, and the post screen still opens. A successful camera shot
        // yields a one-element list.
        Bundle bundle = new Bundle();
        bundle.putString("dis_id", mTryDetail.getProduct_id());
        bundle.putString("dis_title", mTryDetail.getProduct_title());
        bundle.putString("trial_id", trial_id);
        bundle.putSerializable("pathList", mSelectedPicPaths);
        Navigator.startPost(this, PostActivity.POST_TYPE_DISCOVERY, bundle);
    }

    @Override
    public void onClick(View view) {

        // Every branch reads mTryDetail, so taps before the detail has loaded are dropped.
        if (mTryDetail != null) {

            Intent intent;
            switch (view.getId()) {
                case R.id.btn_get_vote:
                    // Audit "3" with process "3" opens the photo picker for the report. Otherwise
                    // a vote share is shown. For trial id 42 and uid 7, its URL ends in
                    // votes.html?id=42&uid=7, and its image is the first trial image or null.
                    if ("3".equals(mTryDetail.getAudit_status())
                            && "3".equals(mTryDetail.getProcess_status())) {
                        showPhotoSelectPopup();
                    } else {
                        if (mTryDetail != null) {
                            showShareDialog("我发现了一个新奇试玩，邀你到【孩子玩什么】围观！",
                                    "#" + mTryDetail.getTitle() + "#" + mTryDetail.getIntroduction(),
                                    AppConfig.secondaryUrl + "weixin/pages/votes.html?id=" + trial_id + "&uid=" + UserUtils.getUid(),
                                    mTryDetail.getImages() == null || mTryDetail.getImages().length == 0 ? null : mTryDetail.getImages()[0], false, true);
                        }
                        break;
                    }

                    break;
                // Both this case and try_bar_area open the same ranking list with the same extra;
                // they differ only in the recorded stats value.
                case R.id.text_show_toplist:
                    StatsRecorder.recordActionWithValue(7105, mTryDetail.getProduct_id());
                    intent = new Intent();
                    intent.setClass(KidsTryDetailActivity.this, TryRankingListActivity.class);
                    intent.putExtra("trial_id", trial_id);
                    startActivity(intent);
                    break;
                case R.id.topic_content:
                    StatsRecorder.recordActionWithValue(7104, mTryDetail.getProduct_id());
                    Bundle args = new Bundle();
                    args.putString("did", (String) view.getTag());
                    FragmentContainerActivity.startFragment(this, DiscoveryDetailFragment.class.getName(), args);
                    break;
                case R.id.ly_show_report:
                    Bundle bundle = new Bundle();
                    bundle.putString("trial_id", trial_id);
                    FragmentContainerActivity.startFragment(KidsTryDetailActivity.this, TryReportFragment.class.getName(), bundle);
                    break;

                case R.id.try_btn:
                    intent = new Intent();
                    intent.setClass(KidsTryDetailActivity.this, TryApplyActivity.class);
                    intent.putExtra("trial_id", trial_id);
                    intent.putExtra("tryname", mTryDetail.getProduct_title());
                    intent.putExtra("introduction", mTryDetail.getIntroduction());
                    // Passes the first image, or null when there are none, so TryApplyActivity may
                    // receive a null imageUri.
                    intent.putExtra("imageUri", mTryDetail.getImages() != null && mTryDetail.getImages().length != 0 ? mTryDetail.getImages()[0] : null);
                    startActivity(intent);
                    StatsRecorder.recordAction(2913);
                    break;
                case R.id.try_bar_area:
                    StatsRecorder.recordActionWithValue(7106, mTryDetail.getProduct_id());
                    intent = new Intent();
                    intent.setClass(KidsTryDetailActivity.this, TryRankingListActivity.class);
                    intent.putExtra("trial_id", trial_id);
                    startActivity(intent);
                    break;
                case R.id.product_area:
                    StatsRecorder.recordActionWithValue(7103, mTryDetail.getProduct_id());
                    Bundle arg = new Bundle();
                    arg.putString("pid", mTryDetail.getProduct_id());
                    FragmentContainerActivity.startFragment(this, ProductDetailFragment.class.getName(),
                            arg);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_kidstry_detail);

        // If the intent has no extras, getExtras() returns null and the resulting exception is
        // caught here. The user gets a missing-parameter toast and the activity finishes before
        // any view is wired.
        try {
            trial_id = getIntent().getExtras().getString("trial_id");
        } catch (Exception e) {
            ToastUtils.showToast("缺少参数");
            finish();
            return;
        }

        divider = findViewById(R.id.divider_center);
        btn_get_vote = (Button) findViewById(R.id.btn_get_vote);
        vote_area = (LinearLayout) findViewById(R.id.vote_area);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        try_title_pics = (ImageBrowser) findViewById(R.id.try_title_pics);
        product_area = (LinearLayout) findViewById(R.id.product_area);
        product_area.setOnClickListener(this);

        tv_tips = (TextView) findViewById(R.id.tv_tips);
        try_bar_area = (LinearLayout) findViewById(R.id.try_bar_area);
        try_bar = (TryBar) findViewById(R.id.try_bar);
        txt_try_title = (TextView) findViewById(R.id.txt_try_title);
        try_price = (TextView) findViewById(R.id.try_price);
        try_nums = (TextView) findViewById(R.id.try_nums);
        try_report_nums = (TextView) findViewById(R.id.try_report_nums);
        try_end = (TextView) findViewById(R.id.try_end);
        text_show_toplist = (TextView) findViewById(R.id.text_show_toplist);
        article_area = (LinearLayout) findViewById(R.id.article_area);
        article_list = (LinearLayout) findViewById(R.id.article_list);
        try_bar_area.setOnClickListener(this);
        text_show_toplist.setOnClickListener(this);
        btn_get_vote.setOnClickListener(this);
        try_btn = (Button) findViewById(R.id.try_btn);
        ly_show_report = (LinearLayout) findViewById(R.id.ly_show_report);
        try_webpage = (WebView) findViewById(R.id.try_webpage);
        WebSettings settings = try_webpage.getSettings();
        // JavaScript is enabled so the page can call the WebJsInterface methods exposed to its
        // scripts under the name "android".
        settings.setJavaScriptEnabled(true);
        try_webpage.setWebViewClient(new DetailWebViewClient(this));

        try_webpage.addJavascriptInterface(new WebJsInterface(try_webpage), "android");
        // The URL has the form detailPageUrl?id=<trial_id>&isandroid=true&dpi=<scaledDensity>. For
        // example, a scaled density of 3.0 gives dpi=3.0.
        String string = TrialApi.detailPageUrl + "?id=" + trial_id + "&isandroid=true&dpi"
                + "=" + getResources().getDisplayMetrics().scaledDensity;
        try_webpage.loadUrl(string);
        try_btn.setOnClickListener(this);
        ly_show_report.setOnClickListener(this);
        navigationBar.getLeftView().setOnClickListener(
                new CloseClickListener(KidsTryDetailActivity.this));
        navigationBar.getRightView().setOnClickListener(
                new ShareClickListener2(KidsTryDetailActivity.this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels requests tagged with this activity, which pairs with setTag in onResume.
        TrialApi.getInstance().cancelRequests(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the apply, post or report screens refetches the
        // status and re-renders the screen.
        TrialApi.getInstance().setTag(this).getTryDetail(trial_id, new TryDetailCallback(KidsTryDetailActivity.this));
    }
}
