/*
 * Shows one discovery post and its comments. onStart reads the "fid" argument and requests both
 * the post and its comment list through a DiscoveryApi tagged with this fragment, and onStop
 * cancels those requests by the same tag. The loaded post is kept in discovery and the comments in
 * comments. bindHeader fills the comment list's header and the like button from discovery, and
 * updateCommentTotal reads comments. Clicks go to small listener classes that are each given this
 * fragment, and the share popup is built on first use and then reused. onViewCreated must run
 * before bindHeader or updateCommentTotal, since both use commentsList and likeButton.
 */
package com.dratavia.happykids.discovery;

import android.app.AlertDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.widgets.CommentActionListener;
import com.dratavia.happykids.widgets.CommentsListView;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.DebouncedClickListener;
import com.dratavia.widgets.GridGallery;
import com.dratavia.widgets.ToastUtils;

public class DiscoveryDetailFragment2 extends BaseFragment implements CommentActionListener {

    /**
     * Set from the optional "goto_comments" argument. When true, onViewCreated hides the comment
     * list with INVISIBLE.
     */
    boolean gotoComments = false;

    /**
     * One shared handler for the comment, like and share buttons wired in onViewCreated.
     */
    com.dratavia.widgets.DebouncedClickListener buttonClickListener;
    /**
     * Shared handler that onLikeClick calls directly, passing the tapped like view.
     */
    DebouncedClickListener replyClickListener;
    CommentsListView commentsList;
    TextView likeButton;
    /**
     * Built on the first showSharePopup call and reused afterwards, so its title, thumbnail and
     * link reflect the discovery as it was at that first call.
     */
    PopupWindow sharePopup;

    DiscoveryApi discoveryApi;
    /**
     * Loaded post. While it is null, showSharePopup does nothing.
     */
    Discovery discovery;
    /**
     * Read by updateCommentTotal, which needs it non-null; an empty array hides the total row.
     */
    CircleComment comments[];

    String discoveryId;
    /**
     * Set by onLikeClick just before it delegates to replyClickListener.
     */
    CircleComment selectedComment;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_discovery_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be absent, so both checks are needed; with no key the field keeps its
        // default of false.
        if (getArguments() != null && getArguments().containsKey("goto_comments")) {
            gotoComments = getArguments().getBoolean("goto_comments");
        }

        // The API object and both listeners are created once per fragment instance, before any
        // view exists.
        discoveryApi = new DiscoveryApi();
        buttonClickListener = new ButtonClickListener(this);
        replyClickListener = new ReplyClickListener(this);
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
        showSharePopup();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read again on every start, so returning to the fragment reloads both the post and the
        // comments.
        discoveryId = getArguments().getString("fid");
        Log.d("DiscoveryDetailFragment", "onStart atopic id: " + discoveryId);

        // Both requests carry the tag this, which is what onStop passes to cancelRequests, so
        // stopping cancels any that are still pending.
        discoveryApi.setTag(this)
                .getFoundInfo(discoveryId, new DiscoveryLoadCallback(this))
                .getCommentList(discoveryId, new CommentsLoadCallback(this));

    }

    @Override
    public void onStop() {
        // Cancels every request that onStart tagged with this fragment.
        discoveryApi.cancelRequests(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view) {

        commentsList = (CommentsListView) view.findViewById(R.id.comment_list);
        commentsList.setCommentsListener(this);

        // All three ids share the single buttonClickListener instance.
        int buttons[] = new int[]{
                R.id.button_post_comment,
                R.id.button_like,
                R.id.button_post_share
        };

        for (int id : buttons) {
            view.findViewById(id).setOnClickListener(buttonClickListener);
        }

        // This is the same view as the button_like entry above; bindHeader later sets its count,
        // icon and color.
        likeButton = (TextView) view.findViewById(R.id.button_like);

        if (gotoComments) {
            // INVISIBLE rather than GONE keeps the list's space reserved in the layout.
            commentsList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false, shows a not-existed toast and goes back only when a post was loaded but has
     * an empty id; a null discovery counts as existing and returns true.
     */
    final boolean checkDiscoveryExists() {
        if (discovery != null && TextUtils.isEmpty(discovery.getId())) {
            ToastUtils.showToast(R.string.top_not_existed);
            getActivity().onBackPressed();
            return false;
        }

        return true;
    }

    /**
     * Does nothing once the fragment has no activity; otherwise it shows the server error with
     * code 1 and goes back.
     */
    final void onDiscoveryDeleted() {
        if (getActivity() != null) {
            ApiUtils.showServerError(getActivity(), 1);
            getActivity().onBackPressed();
        }
    }

    /**
     * Bottom dialog whose actions are handled by a DeleteDetailDialogCallback bound to this
     * fragment.
     */
    final void showSubmenuPopup() {
        BottomDialog dialog = new BottomDialog(getActivity(), getView(), new DeleteDetailDialogCallback(this));
        dialog.show();
    }

    void showSharePopup() {
        // With no post loaded there is nothing to share.
        if (discovery == null) {
            return;
        }

        // The popup is built only once; later calls skip straight to showing it.
        if (sharePopup == null) {
            View view = View.inflate(getActivity(), R.layout.share_discovery, null);
            ShareView shareView = (ShareView) view.findViewById(R.id.share);

            TextView deleteView = (TextView) view.findViewById(R.id.discovery_delete);

            String shareTitle = "";

            // Only a user whose uid matches the post's uid sees the delete entry, and that user
            // also gets a different share title.
            if (UserUtils.getUid().equals(discovery.getUid())) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new SubmenuClickListener(this));
                shareTitle = "我有孩子玩新发现，速来【孩子玩什么】围观！";
            }
            else {
                deleteView.setVisibility(View.GONE);
                shareTitle = "我发现了一条新奇玩法，邀你来【孩子玩什么】围观！";
            }

            // The thumbnail comes from the first picture only if it is already in Fresco's bitmap
            // memory cache. This lookup starts no download, so an uncached image leaves the share
            // without a thumbnail.
            if (discovery.getPics() != null && discovery.getPics().length > 0) {
                Uri uri = Uri.parse(discovery.getPics()[0].getUrl());
                ImageRequest request = ImageRequest.fromUri(uri);
                DataSource<CloseableReference<CloseableImage>> dataSource =
                        Fresco.getImagePipeline().fetchImageFromBitmapCache(request, this);

                try {
                    // getResult is null when the cache has no entry for the request.
                    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        try {
                            // Only static bitmaps are used; any other image type yields no
                            // thumbnail.
                            if (imageReference.get() instanceof CloseableStaticBitmap) {
                                CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) imageReference.get();
                                // get the underlying Bitmap
                                android.graphics.Bitmap underlying = closeableStaticBitmap.getUnderlyingBitmap();
                                // A copy is handed to the share view because the cached bitmap
                                // belongs to the reference closed below. ARGB_8888 is used when
                                // the bitmap reports no config.
                                shareView.setShareThumbImage(underlying.copy(underlying.getConfig() != null
                                        ? underlying.getConfig() : android.graphics.Bitmap.Config.ARGB_8888, false));
                            }
                        } finally {
                            // Closing in the nested finally blocks releases the reference and the
                            // data source even if copying throws.
                            CloseableReference.closeSafely(imageReference);
                        }
                    }
                } finally {
                    dataSource.close();
                }
            }

            String shareSubject = discovery.getNote();
            // A post with no note falls back to a fixed sentence, which is used as the share text.
            if (shareSubject == null) {
                shareSubject = "我刚发现了一篇新文章";
            }
            String shareContent = shareSubject;

            // The link is AppConfig.secondaryUrl plus the discover page path, with the post id as
            // the id query parameter.
            shareView.setShareContent(shareTitle, shareContent, AppConfig.secondaryUrl + "weixin/pages/discover.html?id=" + discovery.getId());

            shareView.setShareListener(new SharePopupDismissCallback(this));
            sharePopup = PopupAnimator.createPopupWindow(getActivity(), view);
            view.findViewById(R.id.cancel).setOnClickListener(new SharePopupCloseListener(this));
        }

        // Runs on every call, whether the popup was just built or reused.
        PopupAnimator.showSlideUp(sharePopup);
    }


    void dismissSharePopup() {
        // Does nothing if the popup was never built.
        if (sharePopup != null) {
            PopupAnimator.dismissSlideDown(sharePopup);
        }
    }

    /**
     * Builds a one-item dialog offering copy; CopyClickListener receives both the tapped view and
     * the content.
     */
    public void showCopyDialog(View v, final String content) {
        String[] items = new String[]{getResources().getString(R.string.menu_item_copy_text)};
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setItems(items, new CopyClickListener(this, v, content)).show();
    }

    @Override
    public void onLikeClick(TextView likeView, CircleComment comment) {
        // Recorded before delegating, so the field holds this comment while replyClickListener
        // runs.
        selectedComment = comment;
        replyClickListener.onClick(likeView);
    }

    @Override
    public void onCommentClick(CircleComment comment) {
        // A new menu is inflated on every click, and the reply, delete and cancel listeners each
        // receive this dialog.
        View rootView = View.inflate(getActivity(), R.layout.layout_discovery_detail_submenu, null);
        final BottomDialog dialog = new BottomDialog(getActivity(), getView(), rootView);
        dialog.show();
        rootView.findViewById(R.id.tv_reply).setOnClickListener(new CommentReplyClickListener(this, comment,
                dialog));

        TextView liView = (TextView) rootView.findViewById(R.id.tv_delete);
        // Delete is offered only when the comment's uid equals the current user's uid;
        // comment.getUid() must be non-null here.
        if (!comment.getUid().equals(UserUtils.getUid())) {
            liView.setVisibility(View.GONE);
        } else {
            liView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_delete).setOnClickListener(new CommentDeleteClickListener(this, dialog,
                    comment));
        }
        rootView.findViewById(R.id.cancel_item).setOnClickListener(new CancelClickListener(this, dialog));
    }

    /**
     * Sends the comment's type plus one as the praise type, e.g. type "0" sends "1" and type "2"
     * sends "3". A null or non-numeric type makes parseInt throw NumberFormatException, so "1" is
     * sent.
     */
    final void likeComment(TextView likeView, CircleComment comment) {

        int praiseType;
        try {
            praiseType = Integer.parseInt(comment.getType());
            praiseType += 1;

        } catch (NumberFormatException e) {
            praiseType = 1;
            e.printStackTrace();
        }
        // LikeCallback2 receives the comment and the like view along with this fragment.
        discoveryApi.likeFound(String.valueOf(praiseType), comment.getUid(), comment.getId(), discoveryId, new LikeCallback2(this, comment, likeView));
    }

    /**
     * Shows "评论 N条", where N is the number of loaded comments; for example, 3 comments give 评论 3条.
     * With no comments the whole total row is hidden.
     */
    final void updateCommentTotal() {
        View headerView = commentsList.getHeaderView();

        LinearLayout comment_total_num_layout = (LinearLayout) headerView
                .findViewById(R.id.comment_total_num_layout);
        TextView comment_total_num_tv = (TextView) headerView
                .findViewById(R.id.comment_total_num_tv);

        if (comments.length > 0) {
            comment_total_num_layout.setVisibility(View.VISIBLE);
            comment_total_num_tv.setText("评论 " + comments.length + "条");
        } else {
            comment_total_num_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from discovery, which must already be loaded. If the list has no header,
     * only the like button is updated. Header sections are chosen by which of link, reprint,
     * product, discussion and video are present.
     */
    final void bindHeader() {
        View headerView = commentsList.getHeaderView();
        if (headerView != null) {
            TextView discovery_role = (TextView) headerView
                    .findViewById(R.id.user_role);
            final ChangeableGridGallery discoveryGallery = (ChangeableGridGallery) headerView.findViewById(R.id.discovery_gallery);

            final LinearLayout article_area = (LinearLayout) headerView.findViewById(R.id.article_area);

            article_area.setOnClickListener(new LinkClickListener(this));
            UiHelper.setChildText(headerView, R.id.user_title,
                    discovery.getNickname());
            UiHelper.setChildImage(headerView, R.id.sv_user_icon, discovery
                    .getPortrait().getUrl());
            headerView.findViewById(R.id.sv_user_icon).setOnClickListener(
                    new PersonClickListener(this));
            // Role "2" shows the role badge; every other value, including null, hides it.
            if ("2".equals(discovery.getRole())) {
                view(R.id.iv_user_role).setVisibility(View.VISIBLE);
            } else {
                view(R.id.iv_user_role).setVisibility(View.GONE);
            }
            // Builds the line as rolenote, then "/", then age, sex and parent role. For example,
            // rolenote "Teacher", sex "1" and parent_role 2 give Teacher/<age>男孩的妈妈.
            String roleNote = discovery.getRolenote();
            try {
                if (!TextUtils.isEmpty(roleNote)) {
                    roleNote += "/";
                } else {
                    roleNote = "";
                }

                // baby_age holds seconds, so ×1000 turns it into milliseconds. If any parse below
                // fails, the empty catch keeps the line as built so far, e.g. just "Teacher/".
                roleNote += DateUtils.formatAge(Long.parseLong(discovery.getBaby_age()) * 1000);

                // Sex "1" appends 男孩 (boy); any other value, including null, appends 女孩 (girl).
                if ("1".equals(discovery.getBaby_sex())) {
                    roleNote += "男孩";
                } else {
                    roleNote += "女孩";
                }

                // Parent role 1, 2 or 3 appends a relation suffix and any other number appends
                // nothing. A value that isn't a number jumps to the catch.
                switch (Integer.parseInt(discovery.getParent_role())) {
                    case 1:
                        roleNote += "的其他";
                        break;
                    case 2:
                        roleNote += "的妈妈";
                        break;
                    case 3:
                        roleNote += "的爸爸";
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }
            // The role line is shown only for role "2" with non-empty text.
            if ("2".equals(discovery.getRole())
                    && roleNote != null
                    && roleNote.length() != 0) {
                discovery_role.setVisibility(View.VISIBLE);
                discovery_role.setText(roleNote);
            } else {
                discovery_role.setVisibility(View.GONE);
            }

            UiHelper.setChildText(headerView, R.id.discovery_date,
                    DateUtils.formatTimestamp(discovery.getAdd_time()));

            UiHelper.setGalleryPics(discoveryGallery, discovery.getPics());
            discoveryGallery.setVisibility(View.VISIBLE);
            TextView source_user = (TextView) article_area
                    .findViewById(R.id.source_user);
            TextView discovery_content = (TextView) headerView
                    .findViewById(R.id.discovery_content);
            // source_user starts hidden; only the link-with-source branch and the reprint branch
            // show it.
            source_user.setVisibility(View.GONE);

            headerView.findViewById(R.id.clip_area).setOnLongClickListener(
                    new ContentLongClickListener(this));

            // Three exclusive layouts follow: a linked article, a reprinted post, or a plain note.
            if (discovery.getLink() != null) {
                article_area.setVisibility(View.VISIBLE);
                UiHelper.setChildText(article_area, R.id.article_title,
                        discovery.getLink().getTitle());
                UiHelper.setChildText(article_area, R.id.article_desc,
                        discovery.getLink().getSubtitle());
                UiHelper.setChildText(article_area, R.id.article_accept, "适用年龄：" + discovery.getLink().getAge_range());
                UiHelper.setChildImageUrl(article_area, R.id.article_icon, discovery
                        .getLink().getIcon().getUrl());


                // Without a source user, the body is a fixed sentence and the reprint chain is not
                // read.
                if (TextUtils.isEmpty(discovery.getLink().getSoucer_user_uid())) {
                    discovery_content.setText("我刚发表了一篇新文章");
                } else {
                    String sourceNote = discovery.getLink()
                            .getSource_found_note();
                    if (sourceNote == null) {
                        sourceNote = "我刚发表了一篇新文章";
                    }

                    // The source nickname is wrapped in a blue font tag and followed by a colon
                    // and the note, then parsed as HTML.
                    Spanned spanned = Html.fromHtml("<font color='#3178bd'>" + discovery.getLink()
                            .getSoucer_user_nickname() + ":</font>" + sourceNote);

                    source_user.setVisibility(View.VISIBLE);
                    source_user.setText(spanned);

                    // reprint_note is Base64 text of a JSON object whose "data" array holds
                    // {nickname, note, uid} entries. Bytes are converted with the platform default
                    // charset.
                    String reprint_note = new String(Base64.decode(discovery.getLink().getReprint_note().getBytes(), Base64.DEFAULT));
                    JSONArray arrs = JSONObject.parseObject(reprint_note).getJSONArray("data");

                    SpannableStringBuilder spanText = new SpannableStringBuilder();
                    // startPos is where the next entry begins in spanText, and forCount always
                    // equals i.
                    int startPos = 0;
                    int forCount = 0;
                    for (int i = 0; i < arrs.size(); i++) {
                        JSONObject object = arrs.getJSONObject(i);
                        String person_nickname = object.getString("nickname");
                        String note = object.getString("note");
                        String person_uid = object.getString("uid");
                        String content = "";

                        int forLen = 0;

                        // The first entry adds only its note. Each later entry adds nickname then
                        // note, with a PersonClickableSpan for its uid over just the nickname.
                        // E.g. "Nice" then {Ann, ":wow"} give "NiceAnn:wow" with the span on 4–7.
                        if (forCount == 0) {
                            content = note;
                            forLen = content.length();
                            spanText.append(content);
                            startPos += forLen;
                        } else {
                            content = person_nickname + note;
                            forLen = person_nickname.length() + note.length();
                            spanText.append(content);

                            spanText.setSpan(new PersonClickableSpan(this, person_uid), startPos, startPos + person_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            startPos += forLen;
                        }

                        forCount++;
                    }

                    // LinkMovementMethod is what lets the clickable spans receive taps.
                    discovery_content.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    discovery_content.setText(spanText);
                }
            } else if (discovery.getReprint() != null) {

                // A reprint reuses the article area but hides its content block and the main
                // gallery. It shows the source pictures in resend_gallery instead.
                article_area.setVisibility(View.VISIBLE);
                discoveryGallery.setVisibility(View.GONE);
                headerView.findViewById(R.id.article_content_area).setVisibility(View.GONE);
                headerView.findViewById(R.id.resend_gallery).setVisibility(View.VISIBLE);

                GridGallery resendGallery = (GridGallery)headerView.findViewById(R.id.resend_gallery);
                UiHelper.setGalleryPics(resendGallery, discovery.getReprint().getSource_found_pics());

                // The icon is the first source picture, or the source user's portrait when there
                // are no pictures.
                UiHelper.setChildImageUrl(article_area, R.id.article_icon, discovery.getReprint().getSource_found_pics() != null
                        && discovery.getReprint().getSource_found_pics().length > 0 ? discovery
                        .getReprint().getSource_found_pics()[0].getUrl() : discovery
                        .getReprint().getSoucer_user_portrait().getUrl());

                Spanned spanned = Html.fromHtml("<font color='#3178bd'>" + discovery.getReprint()
                        .getSoucer_user_nickname() + ":</font>" + (discovery.getReprint().getSource_found_note() == null ? "" : discovery.getReprint().getSource_found_note()));

                source_user.setVisibility(View.VISIBLE);
                source_user.setText(spanned);

                // Same Base64 and JSON decoding and span building as the link branch above.
                String reprint_note = new String(Base64.decode(discovery.getReprint().getReprint_note().getBytes(), Base64.DEFAULT));
                JSONArray arrs = JSONObject.parseObject(reprint_note).getJSONArray("data");

                SpannableStringBuilder spanText = new SpannableStringBuilder();
                int startPos = 0;
                int forCount = 0;
                for (int i = 0; i < arrs.size(); i++) {
                    JSONObject object = arrs.getJSONObject(i);
                    String person_nickname = object.getString("nickname");
                    String note = object.getString("note");
                    String person_uid = object.getString("uid");
                    String content = "";

                    int forLen = 0;

                    if (forCount == 0) {
                        content = note;
                        forLen = content.length();
                        spanText.append(content);
                        startPos += forLen;
                    } else {
                        content = person_nickname + note;
                        forLen = person_nickname.length() + note.length();
                        spanText.append(content);

                        spanText.setSpan(new PersonClickableSpan(this, person_uid), startPos, startPos + person_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        startPos += forLen;
                    }

                    forCount++;
                }

                discovery_content.setMovementMethod(LinkMovementMethod
                        .getInstance());
                discovery_content.setText(spanText);
            } else {
                // For a plain post the article area is hidden and the body is the note unchanged.
                article_area.setVisibility(View.GONE);
                discovery_content.setText(discovery.getNote());
            }

            LinearLayout discovery_rel_layout = (LinearLayout) headerView
                    .findViewById(R.id.discovery_rel_layout);
            LinearLayout discovery_rel_area = (LinearLayout) headerView
                    .findViewById(R.id.discovery_rel_area);
            final TextView discovery_rel_content = (TextView) discovery_rel_area
                    .findViewById(R.id.discovery_rel_content);
            TextView applicable_age = (TextView) discovery_rel_area.findViewById(R.id.applicable_age);
            TextView discovery_rel_verify = (TextView) discovery_rel_area
                    .findViewById(R.id.discovery_rel_verify);
            SimpleDraweeView discovery_rel_icon = (SimpleDraweeView) discovery_rel_area
                    .findViewById(R.id.discovery_rel_icon);
            // A null product hides the row. A product with an id shows it, and a product with a
            // null id leaves the row's visibility unchanged.
            if (discovery.getProduct() != null) {
                if (discovery.getProduct().getId() != null) {
                    discovery_rel_layout.setVisibility(View.VISIBLE);
                    // Status 1 makes the row pressable. Any other status greys the title, clears
                    // the background and removes the click listener.
                    if (discovery.getProduct().getStatus() == 1) {
                        discovery_rel_area
                                .setBackgroundResource(R.drawable.btn_relative_bg);
                        discovery_rel_area.setOnClickListener(new ProductClickListener(this));
                    } else {
                        discovery_rel_content.setTextColor(getResources().getColor(R.color.text_color_gray));
                        discovery_rel_content.setText(discovery.getProduct()
                                .getTitle());
                        discovery_rel_area.setBackgroundColor(0x00000000);
                        discovery_rel_area.setOnClickListener(null);
                    }

                    // With an icon, the image and the "适用年龄 min-max" age range are shown; without
                    // one, a verify label replaces both.
                    if (!TextUtils.isEmpty(discovery.getProduct().getIcon())) {
                        discovery_rel_verify.setVisibility(View.GONE);
                        discovery_rel_icon.setVisibility(View.VISIBLE);

                        UiHelper.setImageUrl(discovery_rel_icon, discovery.getProduct().getIcon());
                        applicable_age.setText("适用年龄 " + discovery.getProduct().getAge_min() + "-" + discovery.getProduct().getAge_max());
                    } else {
                        discovery_rel_verify.setVisibility(View.VISIBLE);
                        discovery_rel_icon.setVisibility(View.GONE);
                        applicable_age.setVisibility(View.GONE);
                    }

                    // An empty title is replaced with placeholder text, overriding the title set
                    // in the inactive-status branch.
                    if (!TextUtils.isEmpty(discovery.getProduct().getTitle())) {
                        discovery_rel_content.setText(discovery.getProduct().getTitle());
                    } else {
                        discovery_rel_content.setText("该功能未完成");
                    }
                }
            } else {
                discovery_rel_layout.setVisibility(View.GONE);
            }

            View topicRelLayout = headerView.findViewById(R.id.topic_rel_layout);

            // The topic row needs both a discussion and its id; found_sum is shown followed by 篇.
            if (discovery.getDiscussion() == null || discovery.getDiscussion().getDiscussion_id() == null) {
                topicRelLayout.setVisibility(View.GONE);
            } else {

                topicRelLayout.setVisibility(View.VISIBLE);
                UiHelper.setChildImageUrl(topicRelLayout, R.id.topic_rel_icon,
                    discovery.getDiscussion().getIcon().getUrl());
                UiHelper.setChildText(topicRelLayout, R.id.topic_rel_content, discovery.getDiscussion().getTitle());
                UiHelper.setChildText(topicRelLayout, R.id.topic_nums, discovery.getDiscussion().getFound_sum() + "篇");
                headerView.findViewById(R.id.topic_rel_area).setOnClickListener(new DiscussionClickListener(this));
            }

            final View micro_video_area = headerView.findViewById(R.id.micro_video_area);
            final View micro_video_area_2 = headerView.findViewById(R.id.micro_video_area_2);

            // A post with no video hides both areas. Otherwise reprints use the second area with
            // the preview listener, and other posts use the first area with the play listener.
            if (discovery.getVideo() == null) {
                micro_video_area.setVisibility(View.GONE);
                micro_video_area_2.setVisibility(View.GONE);
            } else {
                if (discovery.getReprint() != null) {
                    micro_video_area_2.setVisibility(View.VISIBLE);
                    micro_video_area.setVisibility(View.GONE);

                    UiHelper.setChildImageUrl(headerView, R.id.micro_video_icon_2, discovery.getVideo()
                            .getVideo_icon().getUrl());
                    micro_video_area_2.setOnClickListener(new VideoPreviewClickListener(this));
                } else {
                    micro_video_area.setVisibility(View.VISIBLE);
                    micro_video_area_2.setVisibility(View.GONE);

                    UiHelper.setChildImageUrl(headerView, R.id.micro_video_icon, discovery.getVideo()
                            .getVideo_icon().getUrl());
                    micro_video_area.setOnClickListener(new VideoPlayClickListener(this));
                }
            }
        }

        // Runs even when the header is missing; likeButton comes from onViewCreated.
        likeButton.setText(String.valueOf(discovery.getZan()));

        // Liked posts get icons_18_23 and orange rgb(255,110,17) text; the rest get icons_18_22
        // and grey text.
        if (discovery.is_zan()) {
            UiHelper.setDrawableLeft(likeButton, R.drawable.icons_18_23);
            likeButton.setTextColor(Color.rgb(255, 110, 17));
        } else {
            UiHelper.setDrawableLeft(likeButton, R.drawable.icons_18_22);
            likeButton.setTextColor(Color.rgb(100, 100, 100));
        }

    }

}
