/*
 * Binds the fragment's discoveries list to rows of a sticky-header adapter, reading
 * fragment.discoveries by position on every call. getHeaderId and getHeaderView group entries by
 * type. getView fills a recycled ReportItemHolder and wires the row's click and touch listeners.
 * The shared listeners created once here read the row's data from view tags set during binding,
 * while per-row listeners are rebuilt on each bind with the discovery or position they need.
 * Because views are reused, getView resets each optional area's visibility on every call.
 */
package com.dratavia.happykids.kidstry;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.widgets.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.PTDraweeView;

class DiscoveryListAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    /**
     * The listeners in this package reach the discoveries list, the activity and the loader
     * through this field.
     */
    final TryReportFragment fragment;
    /**
     * One instance of each is shared by all rows and reads its target from the clicked view's tag,
     * so getView sets that tag along with the listener.
     */
    View.OnClickListener videoClickListener = new MicroVideoClickListener(this);
    View.OnClickListener discussionClickListener = new DiscussionClickListener(this);
    View.OnClickListener articleClickListener = new DiscoveryItemClickListener(this);
    View.OnClickListener commentClickListener = new CommentsClickListener(this);
    View.OnClickListener relativeClickListener = new ProductClickListener(this);

    DiscoveryListAdapter(TryReportFragment fragment1) {
        super();
        fragment = fragment1;
    }

    /**
     * Type "0" entries get header id 1 and all other types get 0, so adjacent entries of types
     * 0,0,1,2 form two header groups.
     */
    @Override
    public long getHeaderId(int position) {
        if ("0".equals(fragment.discoveries.get(position).getType()))
            return 1;
        else
            return 0;
    }

    /**
     * Uses the same type test as getHeaderId, so a type "0" group gets the first fixed label and
     * every other group gets the second.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.list_report_header, null);
            holder = new HeaderHolder(fragment);
            holder.headerText = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        if ("0".equals(fragment.discoveries.get(position).getType()))
            holder.headerText.setText("短评");
        else
            holder.headerText.setText("长评");
        return convertView;
    }

    @Override
    public int getCount() {
        return fragment.discoveries.size();
    }

    /**
     * No item object is exposed and every id is 0; binding reads fragment.discoveries by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Discovery discovery = fragment.discoveries.get(position);
        final ReportItemHolder holder;
        // A recycled view without a holder tag is inflated again like a missing one, so the cast
        // in the else branch only sees tagged row views.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.list_item_discovery, null);
            holder = new ReportItemHolder(fragment);
            holder.descText = (TextView) convertView.findViewById(R.id.text_resend);
            holder.durationText = (TextView) convertView.findViewById(R.id.source_user);
            holder.rootView = convertView.findViewById(R.id.user_area);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.sv_user_icon);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_user_role);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.user_role);
            holder.ageText = (TextView) convertView.findViewById(R.id.discovery_date);
            holder.roleText = (TextView) convertView.findViewById(R.id.discovery_content);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.text_comments);
            holder.likeText = (TextView) convertView.findViewById(R.id.text_zan);
            holder.photoGallery = (ChangeableGridGallery) convertView.findViewById(R.id.discovery_gallery);
            holder.shareText = (TextView) convertView.findViewById(R.id.text_delete);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.article_content_area);
            holder.videoGallery = (ChangeableGridGallery) convertView.findViewById(R.id.resend_gallery);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.discovery_rel_area);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.discovery_rel_icon);
            holder.statusText = (TextView) convertView.findViewById(R.id.discovery_rel_content);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.topic_rel_area);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.topic_rel_icon);
            holder.commentText = (TextView) convertView.findViewById(R.id.topic_rel_content);
            holder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.article_area);
            holder.titleText = (TextView) convertView.findViewById(R.id.article_title);
            holder.reportNumsText = (TextView) convertView.findViewById(R.id.article_desc);
            holder.countText = (TextView) convertView.findViewById(R.id.article_accept);
            holder.thumb = (PTDraweeView) convertView.findViewById(R.id.article_icon);
            holder.overlayLayout = (RelativeLayout) convertView.findViewById(R.id.micro_video_area);
            holder.cover2 = (PTDraweeView) convertView.findViewById(R.id.micro_video_icon);
            holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.micro_video_area2);
            holder.coverImage = (PTDraweeView) convertView.findViewById(R.id.micro_video_icon2);
            convertView.setTag(holder);
        } else {
            holder = (ReportItemHolder) convertView.getTag();
        }
        // Rebuilt on each bind so the listener captures this row's discovery, not one from the
        // view's previous use.
        convertView.setOnClickListener(new DiscoveryOpenListener(this, discovery));
        // Both video areas start hidden so a recycled row does not keep an old video. At most one
        // is shown again below.
        holder.overlayLayout.setVisibility(View.GONE);
        holder.footerLayout.setVisibility(View.GONE);
        if (discovery.getVideo() != null) {
            // A reprint with a source user uid uses the second video area, otherwise the first is
            // used. Either way the area's tag is the MicroVideo that MicroVideoClickListener
            // plays.
            if (discovery.getReprint() != null && !TextUtils.isEmpty(discovery.getReprint().getSoucer_user_uid())) {
                holder.footerLayout.setVisibility(View.VISIBLE);
                UiHelper.setImageUrl(holder.coverImage, discovery.getVideo().getVideo_icon().getUrl());
                holder.footerLayout.setTag(discovery.getVideo());
                holder.footerLayout.setOnClickListener(videoClickListener);
            } else {
                holder.overlayLayout.setVisibility(View.VISIBLE);
                UiHelper.setImageUrl(holder.cover2, discovery.getVideo().getVideo_icon().getUrl());
                holder.overlayLayout.setTag(discovery.getVideo());
                holder.overlayLayout.setOnClickListener(videoClickListener);
            }
        }
        holder.shareText.setVisibility(View.GONE);
        UiHelper.setImage(holder.avatar, discovery.getPortrait().getUrl());
        holder.nameText.setText(discovery.getNickname());
        holder.genderIcon.setVisibility("2".equals(discovery.getRole()) ? View.VISIBLE : View.GONE);
        String relationship = discovery.getRolenote();
        String age = fragment.describeBaby(discovery);
        holder.dateText.setVisibility(View.VISIBLE);
        // With rolenote "Mom" and an age text of "3" this shows "Mom/3". A null or empty rolenote
        // shows the age text alone.
        holder.dateText.setText(TextUtils.isEmpty(relationship) ? age : relationship + "/" + age);
        holder.photoGallery.setVisibility(View.VISIBLE);
        holder.ageText.setText(DateUtils.formatTimestamp(discovery.getAdd_time()));
        UiHelper.setGalleryPics(holder.photoGallery, discovery.getPics());
        holder.durationText.setVisibility(View.GONE);
        holder.videoGallery.setVisibility(View.GONE);
        if (discovery.getLink() != null) {
            holder.tagsLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(discovery.getLink().getTitle());
            holder.reportNumsText.setText(discovery.getLink().getSubtitle());
            holder.countText.setText("适用年龄：" + discovery.getLink().getAge_range());
            UiHelper.setImageUrl(holder.thumb, discovery.getLink().getIcon().getUrl());
            // Without a source user the text is a fixed note. Otherwise the source nickname is
            // shown in color in durationText, and the reprint chain is rendered into roleText.
            if (TextUtils.isEmpty(discovery.getLink().getSoucer_user_uid()))
                holder.roleText.setText("我刚发表了一篇新文章");
            else {
                String str = discovery.getLink().getSource_found_note();
                if (str == null) str = "我刚发表了一篇新文章";
                Spanned doc = Html.fromHtml("<font color='#3178bd'>" + discovery.getLink().getSoucer_user_nickname() + ":</font>" + str);
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(doc);
                // The reprint note is Base64 text of a JSON object whose "data" array holds
                // nickname, note and uid entries. A null or malformed value throws out of getView.
                JSONArray array = JSONObject.parseObject(new String(Base64.decode(discovery.getLink().getReprint_note().getBytes(), Base64.DEFAULT))).getJSONArray("data");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String name;
                int index = 0;
                // The first entry adds only its note, and later entries add nickname then note
                // with a PersonSpan over the nickname. For notes "great" then "Ann"+":nice", the
                // text is "greatAnn:nice", index is 5 after the first entry, the span covers 5..8,
                // and index ends at 13.
                for (int i = 0; i < array.size(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    name = object.getString("nickname");
                    String content = object.getString("note");
                    String uid = object.getString("uid");
                    if (i == 0) {
                        spannableStringBuilder.append(content);
                        index += content.length();
                    } else {
                        spannableStringBuilder.append(name + content);
                        // The span's end expression also advances index past the name. index must
                        // equal the builder's length after each entry, or later spans land on the
                        // wrong characters.
                        spannableStringBuilder.setSpan(new PersonSpan(this, uid), index, index += name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index += content.length();
                    }
                }
                // The movement method is what routes taps on roleText to the clickable spans in
                // it.
                holder.roleText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.roleText.setText(spannableStringBuilder);
            }
        } else {
            // In the reprint layout the own photo gallery is hidden and the second gallery shows
            // the source's pictures. A missing source note becomes an empty string here, not the
            // fixed link text.
            if (discovery.getReprint() != null) {
                holder.tagsLayout.setVisibility(View.VISIBLE);
                holder.photoGallery.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
                holder.videoGallery.setVisibility(View.VISIBLE);
                UiHelper.setGalleryPics(holder.videoGallery, discovery.getReprint().getSource_found_pics());
                String str = discovery.getReprint().getSource_found_note();
                if (str == null) str = "";
                Spanned doc = Html.fromHtml("<font color='#3178bd'>" + discovery.getReprint().getSoucer_user_nickname() + ":</font>" + str);
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setText(doc);
                // Same Base64 JSON decoding and span layout as in the link branch, applied to the
                // reprint's note.
                JSONArray array = JSONObject.parseObject(new String(Base64.decode(discovery.getReprint().getReprint_note().getBytes(), Base64.DEFAULT))).getJSONArray("data");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String name;
                int index = 0;
                for (int i = 0; i < array.size(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    name = object.getString("nickname");
                    String content = object.getString("note");
                    String uid = object.getString("uid");
                    if (i == 0) {
                        spannableStringBuilder.append(content);
                        index += content.length();
                    } else {
                        spannableStringBuilder.append(name + content);
                        spannableStringBuilder.setSpan(new PersonSpan(this, uid), index, index += name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index += content.length();
                    }
                }
                holder.roleText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.roleText.setText(spannableStringBuilder);
            } else {
                holder.tagsLayout.setVisibility(View.GONE);
                holder.roleText.setText(discovery.getNote());
            }
        }
        // A count of zero shows a fixed label instead of "0"; 12 comments shows "12".
        String comment = String.valueOf(discovery.getCommentCount());
        if ("0".equals(comment)) comment = "评论";
        holder.subtitleText.setText(comment);
        holder.likeText.setText(StringUtils.formatCount(discovery.getZan()));
        // Liked rows get icon 23 with orange text, and other rows get icon 22 with gray text.
        // ZanClickListener applies the same pair after a click, so the two must change together.
        if (discovery.is_zan()) {
            UiHelper.setDrawableLeft(holder.likeText, R.drawable.icons_18_23);
            holder.likeText.setTextColor(Color.rgb(255, 110, 17));
        } else {
            UiHelper.setDrawableLeft(holder.likeText, R.drawable.icons_18_22);
            holder.likeText.setTextColor(Color.rgb(100, 100, 100));
        }
        holder.likeText.setOnClickListener(new ZanClickListener(this, discovery, holder));
        holder.subtitleText.setTag(discovery);
        holder.subtitleText.setOnClickListener(commentClickListener);
        // AuthorTouchListener consumes touches on the author area and opens that author's page on
        // release, using this position.
        holder.rootView.setOnTouchListener(new AuthorTouchListener(this, position));
        // Only link or reprint cards get the card click; in the plain case the card was hidden
        // above.
        if (discovery.getLink() != null || discovery.getReprint() != null) {
            holder.tagsLayout.setTag(discovery);
            holder.tagsLayout.setOnClickListener(articleClickListener);
        }
        if (discovery.getProduct() != null) {
            holder.actionLayout.setVisibility(View.VISIBLE);
            // Status 1 shows a clickable product line with its age range: title "Blocks" with ages
            // 3 and 6 gives "Blocks/", the age label, then "3-6". Any other status shows the title
            // in gray and removes the background and the click listener.
            if (discovery.getProduct().getStatus() == 1) {
                holder.arrowIcon.setImageResource(R.drawable.icons_18_13);
                holder.statusText.setTextColor(fragment.getResources().getColor(R.color.discovery_relative_color));
                holder.statusText.setText(discovery.getProduct().getTitle() + "/适用年龄" + discovery.getProduct().getAge_min() + "-" + discovery.getProduct().getAge_max());
                holder.actionLayout.setBackgroundResource(R.drawable.btn_relative_bg);
                holder.actionLayout.setTag(discovery);
                holder.actionLayout.setOnClickListener(relativeClickListener);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.icons_18_14);
                holder.statusText.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
                holder.statusText.setText(discovery.getProduct().getTitle());
                holder.actionLayout.setBackgroundColor(0);
                holder.actionLayout.setOnClickListener(null);
            }
        } else {
            holder.actionLayout.setVisibility(View.GONE);
        }
        holder.descText.setOnClickListener(new ResendClickListener(this, discovery));
        // The discussion area is shown and wired only when getDiscussion is non-null, so
        // DiscussionClickListener can read the discussion id from the tagged discovery.
        if (discovery.getDiscussion() != null) {
            holder.imagesLayout.setVisibility(View.VISIBLE);
            holder.imagesLayout.setTag(discovery);
            holder.imagesLayout.setBackgroundResource(R.drawable.btn_relative_bg);
            holder.commentText.setText(discovery.getDiscussion().getTitle());
            holder.imagesLayout.setOnClickListener(discussionClickListener);
        } else {
            holder.imagesLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

}
