/*
 * Shows one product's detail screen. onCreate reads the product id from the "pid" argument and
 * opens the discovery_settings preferences. onViewCreated finds the bottom bar views, inflates a
 * header for the list and finally calls loadDetail. bindDetail turns the detail field into the
 * title, buy button, recommender, trial rows, topics, articles and carousel, and
 * refreshCollectAndLike paints the follow and like controls; both leave the screen unchanged while
 * detail is null. The small listener classes in this package keep a reference to the fragment and
 * use its package-visible fields and methods, and requests are tagged with the fragment so onPause
 * can cancel them.
 */
package com.dratavia.happykids.products;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.post.PostActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.ScreenUtils;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.pojo.ProductDetail;
import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.happykids.pojo.Theme;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.pojo.Video;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.ProductsImageBrowser;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.widgets.DebouncedClickListener;
import com.dratavia.widgets.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends BaseFragment {

    static final String TAG = ProductDetailFragment.class.getSimpleName();

    /**
     * Opened in onCreate; ExtraClickListener reads discovery_text and discovery_pic from it to
     * choose between the photo menu and the post screen.
     */
    SharedPreferences sharedPreferences;

    /**
     * Receives the header view and productId in onViewCreated; bindDetail ends by notifying its
     * adapter.
     */
    private ProductDetailListView listView = null;

    /**
     * These bottom bar widgets are package-visible so that refreshCollectAndLike and this
     * package's listeners can update them.
     */
    TextView collectText = null;
    TextView likeText = null;
    ImageView collectIcon = null;
    ImageView likeIcon = null;
    private LinearLayout collectLayout = null;
    private LinearLayout likeLayout = null;
    private RelativeLayout extraButton = null;
    private TextView buyButton = null;

    /**
     * Header views are found in onViewCreated in the inflated header layout and are written by
     * bindDetail.
     */
    public ProductsImageBrowser imageBrowser = null;
    public TextView titleView = null;
    public TextView detailsButton = null;
    public LinearLayout recommendArea = null;
    public SimpleDraweeView userIcon = null;
    public ImageView userRoleIcon = null;
    public TextView userNameView = null;
    public TextView userRoleView = null;
    public TextView recommendText = null;
    public ImageView productImage = null;

    public TextView tryTitleView = null;
    public TextView tryDateView = null;
    public LinearLayout relationsLayout = null;
    /**
     * Shown instead of relationsLayout when the detail has no trial list.
     */
    public RelativeLayout noTryLayout = null;
    public TextView tryCountView = null;
    public TextView tryStatusView = null;

    public LinearLayout topicArea = null;
    public TextView daCountView = null;
    public LinearLayout articleList = null;
    public LinearLayout daList = null;
    public LinearLayout daWordArea = null;
    RelativeLayout guideLayout = null;

    /**
     * Null until a detail is applied. bindDetail, refreshCollectAndLike, showPhotoDialog and
     * onActivityResult check it themselves, and showSharePopup relies on onRightAction to check
     * it.
     */
    ProductDetail detail;
    String productId;
    /**
     * Derived in refreshCollectAndLike and true only when the detail's save status equals "1".
     */
    boolean collected;

    DebouncedClickListener collectListener = new ProductActionClickListener(this);

    /**
     * Holds whichever popup was shown last, either the photo menu or the share sheet. dismissPopup
     * acts on this one reference, so showing one popup replaces the handle to the other.
     */
    PopupWindow popupWindow;
    /**
     * Absolute path of the camera output file. It is set in takePhoto just before the camera
     * starts and read in onActivityResult for request code 1.
     */
    private String photoPath;
    /**
     * Attached to each of the four rows of the photo menu in showPhotoDialog.
     */
    View.OnClickListener commonClickListener = new PublishMenuClickListener(this);

    private View.OnClickListener userIconClickListener = new AuthorClickListener(this);

    /**
     * Shared by all trial rows. bindDetail tags each status view with its TryListItem before
     * attaching this listener.
     */
    private View.OnClickListener applyClickListener = new TryApplyClickListener2(this);

    /**
     * For another user, builds the age text, then a sex label, then a parent-role suffix; for
     * example, sex "1" and role 2 give the age text followed by "男孩的妈妈". For the current user,
     * matched by clientId, it returns the empty string.
     */
    private String describeUser(Person header) {
        String ret = "";
        boolean isSelf = UserApi.clientId.equals(header.getUid());
        try {
            if (!isSelf) {
                // The value is multiplied by 1000 before formatting, so it is read as seconds; for
                // example, 1500000000 becomes 1500000000000 milliseconds.
                long birthday = Long.parseLong(header.getBaby_age()) * 1000;
                ret += DateUtils.formatAge(birthday);
                // Any sex other than "1", including null, gets the girl label.
                if ("1".equals(header.getBaby_sex())) {
                    ret += "男孩";
                } else {
                    ret += "女孩";
                }

                int parentRole = Integer.parseInt(header.getParent_role());
                // Roles other than 1, 2 and 3 add nothing, so the text ends with the sex label.
                switch (parentRole) {
                    case 2:
                        ret += "的妈妈";
                        break;
                    case 3:
                        ret += "的爸爸";
                        break;
                    case 1:
                        ret += "的其他";
                        break;
                }
            }
        } catch (Exception e) {
            // keep whatever was built before the parse failure
        }
        return ret;
    }

    /**
     * Does nothing when no popup has been shown yet.
     */
    final void dismissPopup() {
        if (popupWindow != null) {
            PopupAnimator.dismissSlideDown(popupWindow);
        }
    }

    /**
     * Inflates the four-row photo source menu and slides it up; nothing is shown while detail is
     * null.
     */
    final void showPhotoDialog() {
        if (detail != null) {
            View root = View.inflate(getActivity(), R.layout.dialog_photo_select_layout, null);

            root.findViewById(R.id.cancel_ll).setOnClickListener(commonClickListener);
            root.findViewById(R.id.camera_ll).setOnClickListener(commonClickListener);
            root.findViewById(R.id.album_ll).setOnClickListener(commonClickListener);
            root.findViewById(R.id.video_ll).setOnClickListener(commonClickListener);

            // Stored so that dismissPopup can close this menu later.
            popupWindow = PopupAnimator.createPopupWindow(getActivity(), root);
            PopupAnimator.showSlideUp(popupWindow);
        }
    }

    /**
     * Starts the camera only when some activity can handle the capture intent; the result comes
     * back in onActivityResult with request code 1.
     */
    final void takePhoto() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intentCamera.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                File imageFile = StoragePaths.createImageFile();
                // EXTRA_OUTPUT makes the camera write to this file, so the path is kept for
                // onActivityResult to read.
                photoPath = imageFile.getAbsolutePath();
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // If the file cannot be created the camera is not started.
            startActivityForResult(intentCamera, 1);
        }
    }

    final void applyTrial() {
        // The tag lets onPause cancel this request, and WantPlaysCallback receives the response.
        ProductApi.getInstance().setTag(this).wantPlay(productId, new WantPlaysCallback(this));
    }

    /**
     * Repaints the follow and like controls from detail; with detail null it only logs.
     */
    final void refreshCollectAndLike() {
        if (detail == null) {
            Logger.debug(TAG, "detail object is null");
        } else {
            collected = TextUtils.equals("1", detail.getSaveStatus());
            // The followed state uses orange text and the collected icon, and the other state uses
            // grey text and the uncollect icon.
            if (collected) {
                collectText.setText("已关注");
                collectText.setTextColor(Color.rgb(255, 110, 17));
                collectIcon.setImageResource(R.drawable.icon_collected);
            } else {
                collectText.setText("关注");
                collectText.setTextColor(Color.rgb(100, 100, 100));
                collectIcon.setImageResource(R.drawable.icon_uncollect);
            }

            detail.getZanCount();
            likeText.setText(StringUtils.formatCount(detail.getZanCount()));
            // The like icon and text colour follow is_zan, with the same orange and grey pair as
            // the follow control.
            if (detail.is_zan()) {
                likeIcon.setImageResource(R.drawable.icons_18_23);
                likeText.setTextColor(Color.rgb(255, 110, 17));
            } else {
                likeIcon.setImageResource(R.drawable.icons_18_22);
                likeText.setTextColor(Color.rgb(100, 100, 100));
            }
        }
    }

    /**
     * Builds the share sheet from detail's title, id, first image and introduction, so detail must
     * be non-null when this runs.
     */
    private void showSharePopup() {
        StatsRecorder.recordAction(2401);

        View root = View.inflate(getActivity(), R.layout.share_product, null);
        ShareView share = (ShareView) root.findViewById(R.id.share);
        Bundle args = new Bundle();
        args.putString("dis_title", detail.getTitle());
        args.putString("dis_id", detail.getSpid());
        share.setupDiscoveryShare(getActivity(), args);

        // Only the first product image becomes the share picture, and none is set when the image
        // array is null or empty.
        if (detail.getImage() != null && detail.getImage().length > 0) {
            share.setShareImageUrl(detail.getImage()[0]);
        }
        // The share link is BASE_URL plus the product page path, with spid as the id parameter.
        share.setShareContent(detail.getTitle(), detail.getIntroduce(), AppConfig.BASE_URL + "weixin/pages/product.html?id=" + detail.getSpid());
        share.setShareListener(new DismissCallback(this));
        share.setShareFrom(1);

        // area other than share view.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A translucent black background covers the screen behind the sheet. Being focusable lets
        // the popup take key events such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setFocusable(true);
        // cancel button close popup
        root.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        // popup slide up animation
        View contentView = popupWindow.getContentView();
        // Measuring with UNSPECIFIED specs gives the content's natural height before the popup is
        // shown, and that height becomes the animation's starting offset.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        // Moves the content from one full height below its place up into place in 200 ms; for
        // example, a 600 px sheet starts 600 px lower. Fill-after keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        // Taps that reach the content view itself close the popup, as the cancel view does.
        contentView.setOnClickListener(new DismissClickListener(this));
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    public void loadDetail() {
        // Tagged with this fragment so that onPause cancels it; ProductDetailCallback receives the
        // response.
        ProductApi.getInstance().setTag(this).fetchProductDetail(productId, new ProductDetailCallback(this));
    }

    /**
     * For "APP" products, the button becomes a download link to android_url and is hidden when
     * there is none. Other products show a purchase button unless the official market type is
     * empty or "0" and all four store keyword fields are empty; for example, type "0" with only a
     * JD keyword still shows it.
     */
    public void updateBuyButton(String productType) {
        if ("APP".equals(productType)) {
            String androidUrl = detail.getAndroid_url();
            if (TextUtils.isEmpty(androidUrl)) {
                buyButton.setVisibility(View.GONE);
            } else {
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setText("下载");
                buyButton.setOnClickListener(new ExternalLinkClickListener(this, androidUrl));
            }
        } else {
            String official_market_type = detail.getOfficial_market_type();
            String dangdang_keywords = detail.getDangdang_keywords();
            String amazon_keywords = detail.getAmazon_keywords();
            String tmall_keywords = detail.getTmall_keywords();
            String jd_keywords = detail.getJd_keywords();
            if (((TextUtils.isEmpty(official_market_type) || "0".equals(official_market_type)) && TextUtils.isEmpty(dangdang_keywords)
                    && TextUtils.isEmpty(amazon_keywords) && TextUtils.isEmpty(tmall_keywords) && TextUtils.isEmpty(jd_keywords))) {
                buyButton.setVisibility(View.GONE);
            } else {
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setText("我想购买");
                buyButton.setOnClickListener(new BuyLinksClickListener(this, official_market_type, dangdang_keywords,
                        amazon_keywords, jd_keywords, tmall_keywords));
            }
        }
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_product_detail;
    }

    /**
     * Returns at once while detail is null. Each section clears its container or hides it before
     * adding rows, so binding again after a reload does not duplicate rows.
     */
    public void bindDetail() {
        if (detail == null) {
            return;
        }

        // show product title
        titleView.setText(detail.getTitle());

        detailsButton.setOnClickListener(new ZanListClickListener(this));
        updateBuyButton(detail.getProduct_type());

        // show recommendation author info
        if (!TextUtils.isEmpty(detail.getRecommend_content())) {
            recommendArea.setVisibility(View.VISIBLE);
            Person user_info = detail.getUser_info();
            if (user_info != null) {
                UiHelper.setImage(userIcon, user_info.getPortrait().getUrl());
                userNameView.setText(user_info.getNickname());
                // The role badge shows only for role "2".
                userRoleIcon.setVisibility("2".equals(user_info.getRole()) ? View.VISIBLE : View.GONE);

                String role = user_info.getRolenote();
                String describe = describeUser(user_info);
                // A role note is joined with a slash; for example, note N and description D give
                // "N/D", and a note with an empty description gives "N/".
                if (!TextUtils.isEmpty(role)) {
                    describe = role + "/" + describe;
                }

                if (TextUtils.isEmpty(describe)) {
                    userRoleView.setVisibility(View.GONE);
                } else {
                    userRoleView.setVisibility(View.VISIBLE);
                    userRoleView.setText(describe);
                }

                recommendText.setText(detail.getRecommend_content());
            }
        } else {
            recommendArea.setVisibility(View.GONE);
        }

        // 试玩列表
        TryListItem[] trial_list = detail.getTrial_list();
        // Cleared first because every bind inflates a fresh row for each non-null trial item.
        relationsLayout.removeAllViews();
        // With trials, each one becomes a clickable row. Without trials, the no-trial area shows
        // the want-to-play count and an apply button.
        if (trial_list != null && trial_list.length > 0) {
            noTryLayout.setVisibility(View.GONE);
            relationsLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < trial_list.length; j++) {
                final TryListItem tryItem = trial_list[j];
                if (tryItem == null) {
                    continue;
                }

                Context context = getActivity();
                View relationView = View.inflate(context, R.layout.layout_topic_details_relation, null);
                relationsLayout.addView(relationView);
                relationView.setOnClickListener(new TryItemClickListener(this, tryItem));

                // The process status, audit status and report count arrive as strings and are
                // parsed here.
                int status = Integer.valueOf(tryItem.getProcess_status());
                UiHelper.setChildText(relationView, R.id.text_title, tryItem.getTitle());
                UiHelper.setChildText(relationView, R.id.text_date, tryItem.getDatetime());
                UiHelper.setChildText(relationView, R.id.text_group, "共" + tryItem.getProduct_nums() + "组");

                int auditStatus = Integer.valueOf(tryItem.getAuditStatus());
                int reports = Integer.valueOf(tryItem.getReports());

                TextView tvStatus = (TextView) relationView.findViewById(R.id.tv_status);
                ImageView imgProduct = (ImageView) relationView.findViewById(R.id.img_product);
                TextView tvReports = (TextView) relationView.findViewById(R.id.tv_reports);
                // Both labels start hidden, so a status outside 1 to 3 shows neither.
                tvStatus.setVisibility(View.GONE);
                tvReports.setVisibility(View.GONE);
                // Status 1 always offers free application. Status 2 offers application only for
                // audit status 1 and shows the pending or approved text for 2 or 3. Status 3
                // switches the icon and, when reports are above zero, shows a count such as
                // "4篇报告".
                if (status == 1) {
                    imgProduct.setImageResource(R.drawable.icons_48_05);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("免费申请");
                    tvStatus.setTag(tryItem);
                    tvStatus.setOnClickListener(applyClickListener);
                } else if (status == 2) {
                    imgProduct.setImageResource(R.drawable.icons_48_05);
                    tvStatus.setVisibility(View.VISIBLE);
                    if (auditStatus == 1) {
                        tvStatus.setText("免费申请");
                        tvStatus.setTag(tryItem);
                        tvStatus.setOnClickListener(applyClickListener);
                    }

                    if (auditStatus == 2) {
                        tvStatus.setText("待审核");
                    } else if (auditStatus == 3) {
                        tvStatus.setText("审核通过");
                    }
                } else if (status == 3) {
                    imgProduct.setImageResource(R.drawable.icons_48_06);
                    if (reports > 0) {
                        tvReports.setVisibility(View.VISIBLE);
                        tvReports.setText(reports + "篇报告");
                    }
                }
            }
        } else {
            relationsLayout.setVisibility(View.GONE);
            noTryLayout.setVisibility(View.VISIBLE);
            tryCountView.setText("已有" + detail.getWantPlays() + "人想试玩");
            // Any non-zero click status marks the apply button as already applied in orange.
            if (detail.getClick_status() != 0) {
                tryStatusView.setText("已申请");
                tryStatusView.setTextColor(Color.parseColor("#ff6e11"));
                tryStatusView.setBackgroundResource(R.drawable.btn_audit_status);
            }
            // TryApplyClickListener separately refuses a second application when the click status
            // is exactly 1.
            tryStatusView.setOnClickListener(new TryApplyClickListener(this));
        }

        // 专题
        topicArea.setVisibility(View.GONE);
        Theme[] discussion_info = detail.getDiscussion_info();
        if (discussion_info != null && discussion_info.length > 0) {
            topicArea.setVisibility(View.VISIBLE);
            articleList.removeAllViews();
            for (int i = 0; i < discussion_info.length; i++) {
                final Theme theme = discussion_info[i];
                Context context = getActivity();
                View recommendationView = View.inflate(context, R.layout.activity_product_related_article_item, null);
                recommendationView.setOnClickListener(new ThemeItemClickListener(this, theme));

                UiHelper.setChildText(recommendationView, R.id.text_title, theme.getTitle());
                UiHelper.setChildText(recommendationView, R.id.text_description, theme.getSubtitle());
                UiHelper.setChildText(recommendationView, R.id.text_age_label, theme.getFound_num() + "篇讨论");

                UiHelper.setChildImageUrl(recommendationView, R.id.app_icon, theme.getIcon().getUrl());
                // Every topic row gets the same view id, with its theme id as the tag.
                recommendationView.setId(R.id.topic_content);
                recommendationView.setTag(theme.getId());
                // A View keeps only one click listener, so this one replaces the listener set when
                // the row was inflated, and topic taps go to ThemeTrackClickListener.
                recommendationView.setOnClickListener(new ThemeTrackClickListener(this, theme));

                articleList.addView(recommendationView);
            }
        }

        // 育儿知识
        ProductRelatedArticle[] informationData = detail.getInformationData();
        // The section is hidden and emptied first, then shown only when there are articles.
        daWordArea.setVisibility(View.GONE);
        daList.removeAllViews();
        if (informationData != null && informationData.length > 0) {
            daWordArea.setVisibility(View.VISIBLE);
            daCountView.setText(informationData.length + "");
            // The count view's listener receives the whole article array, not only the rows shown.
            daCountView.setOnClickListener(new RelatedArticlesClickListener(this, informationData));
            if (informationData.length > 2) {
                daCountView.setVisibility(View.VISIBLE);
            } else {
                daCountView.setVisibility(View.GONE);
            }
            // At most two rows are inflated; for example, five articles give two rows and a
            // visible count "5", while two articles give two rows and a hidden count.
            int num = informationData.length > 2 ? 2 : informationData.length;
            for (int k = 0; k < num; k++) {
                final ProductRelatedArticle recommendation = informationData[k];
                Context context = getActivity();
                View recommendationView = View.inflate(context, R.layout.layout_product_related_da_item, null);
                recommendationView.setOnClickListener(new RelatedArticleClickListener(this, recommendation));

                UiHelper.setChildText(recommendationView, R.id.text_title, recommendation.getTitle());
                UiHelper.setChildText(recommendationView, R.id.text_description, recommendation.getSubtitle());
                UiHelper.setChildText(recommendationView, R.id.text_age_label, "适用年龄: " + recommendation.getAge_range());
                UiHelper.setChildImageUrl(recommendationView, R.id.app_icon, recommendation.getIcon().getUrl());
                recommendationView.setId(R.id.topic_content);
                recommendationView.setTag(recommendation.getId());

                daList.addView(recommendationView);
            }
        }

        // 轮播
        List<Video> carousels = new ArrayList<Video>();
        Video[] video_info = detail.getVideo_info();
        if (video_info != null && video_info.length > 0) {
            for (int h = 0; h < video_info.length; h++) {
                if (TextUtils.isEmpty(video_info[h].getPics())) {
                    continue;
                }
                carousels.add(video_info[h]);
            }
        }
        String[] pics = detail.getImage();
        if (pics != null && pics.length > 0) {
            for (int h = 0; h < pics.length; h++) {
                if (TextUtils.isEmpty(pics[h])) {
                    continue;
                }
                Video pic = new Video();
                pic.setPics(pics[h]);
                carousels.add(pic);
            }
        }
        imageBrowser.setVideos(carousels);

        // Notifies the adapter so that the list redraws after the header changes.
        listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The post screen below opens only for an OK result while detail is loaded.
        ArrayList<String> files = new ArrayList<String>();
        int result = getActivity().RESULT_OK;
        if (resultCode != result || detail == null) {
            return;
        }
        if (resultCode == result) {
            // Request code 1 comes from takePhoto. The file's orientation is fixed in place before
            // the file is added.
            if (requestCode == 1 && photoPath != null) {
                BitmapUtils.fixOrientation(photoPath);
                File photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    files.add(photoPath);
                }
            } else if (requestCode == 999) {
                // Request code 999 carries the chosen paths in the "paths" extra of the result
                // intent.
                if (data != null) {
                    files = data.getStringArrayListExtra("paths");
                }
            }
        }

        Bundle args = new Bundle();
        // The list goes to the post screen under "pathList", together with the product's title and
        // id.
        args.putSerializable("pathList", files);
        // detail was checked above, so it is loaded here.
        args.putString("dis_title", detail.getTitle());
        args.putString("dis_id", detail.getSpid());
        Navigator.startPost(getActivity(), PostActivity.POST_TYPE_DISCOVERY, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These private preferences are also read by ExtraClickListener.
        sharedPreferences = getActivity().getSharedPreferences("discovery_settings", Context.MODE_PRIVATE);

        // Must be set here, before onViewCreated passes it to the list and loadDetail uses it.
        productId = getArguments().getString("pid");

        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels every ProductApi request tagged with this fragment, which covers loadDetail and
        // applyTrial.
        ProductApi.getInstance().cancelRequests(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
        // The share sheet reads detail, so this action does nothing until detail is loaded.
        if (detail != null) {
            showSharePopup();
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        collectText = (TextView) view.findViewById(R.id.tv_collect);
        collectIcon = (ImageView) view.findViewById(R.id.iv_collect);
        likeText = (TextView) view.findViewById(R.id.tv_like);
        likeIcon = (ImageView) view.findViewById(R.id.iv_like);
        view.findViewById(R.id.post_comment_area).setOnClickListener(collectListener);
        collectLayout = (LinearLayout) view.findViewById(R.id.ly_collect);
        // The comment bar and both layouts share collectListener.
        collectLayout.setOnClickListener(collectListener);
        likeLayout = (LinearLayout) view.findViewById(R.id.ly_like);
        likeLayout.setOnClickListener(collectListener);
        extraButton = (RelativeLayout) view.findViewById(R.id.btn_extra);
        // A tap opens the photo menu or the post screen depending on the saved discovery values; a
        // long press goes to ProductLongClickListener.
        extraButton.setOnClickListener(new ExtraClickListener(this));
        extraButton.setOnLongClickListener(new ProductLongClickListener(this));

        // Inflated without a parent and handed to the list through setHeadView.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.layout_product_detail_header, null);
        titleView = (TextView) head.findViewById(R.id.tv_product_title);
        detailsButton = (TextView) head.findViewById(R.id.btn_details);
        buyButton = (TextView) head.findViewById(R.id.tv_buy);
        // Each of the two header buttons takes half of the screen width after 96 dp is subtracted;
        // for example, a 1080 px screen where 96 dp is 288 px gives (1080 - 288) / 2 = 396 px.
        int width = ((ScreenUtils.getScreenSize(getActivity())[0] - ScreenUtils.dpToPx(getActivity(), 96)) / 2);
        LinearLayout.LayoutParams detailsParam = (LinearLayout.LayoutParams) detailsButton.getLayoutParams();
        detailsParam.width = width;
        detailsButton.setLayoutParams(detailsParam);

        LinearLayout.LayoutParams buyParam = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
        buyParam.width = width;
        buyButton.setLayoutParams(buyParam);

        recommendArea = (LinearLayout) head.findViewById(R.id.recommend_area);
        userIcon = (SimpleDraweeView) head.findViewById(R.id.sv_user_icon);
        userIcon.setOnClickListener(userIconClickListener);
        userRoleIcon = (ImageView) head.findViewById(R.id.iv_user_role);
        userNameView = (TextView) head.findViewById(R.id.user_title);
        userRoleView = (TextView) head.findViewById(R.id.user_role);
        recommendText = (TextView) head.findViewById(R.id.tv_recommend);
        relationsLayout = (LinearLayout) head.findViewById(R.id.relations);
        productImage = (ImageView) head.findViewById(R.id.img_product);
        tryTitleView = (TextView) head.findViewById(R.id.text_title);
        tryDateView = (TextView) head.findViewById(R.id.text_date);
        noTryLayout = (RelativeLayout) head.findViewById(R.id.no_try);
        tryCountView = (TextView) head.findViewById(R.id.tv_try_count);
        tryStatusView = (TextView) head.findViewById(R.id.tv_try_status);
        articleList = (LinearLayout) head.findViewById(R.id.article_list);
        daList = (LinearLayout) head.findViewById(R.id.da_list);
        daWordArea = (LinearLayout) head.findViewById(R.id.da_word_area);
        topicArea = (LinearLayout) head.findViewById(R.id.topic_area);
        daCountView = (TextView) head.findViewById(R.id.da_count);
        imageBrowser = (ProductsImageBrowser) head.findViewById(R.id.img_browser);
        listView = (ProductDetailListView) view.findViewById(R.id.list_view);
        listView.setHeadView(head);
        listView.setPid(productId);

        getLoadingView().setLoadingState(1);
        // ResumeCallback is attached as the loading view's retry listener.
        getLoadingView().setRetryLoadListener(new ResumeCallback(this));

        guideLayout = (RelativeLayout) view.findViewById(R.id.guide_layout);
        guideLayout.setOnClickListener(new HideMaskClickListener(this));

        // Runs last, after every view that bindDetail and refreshCollectAndLike write has been
        // found.
        loadDetail();
    }

}
