/*
 * Adapts the host fragment's discoveries list to a RecyclerView, with one topic header row
 * followed by one row per post. The base LoadMoreListAdapter asks for counts and view holders. The
 * header is inflated once, and both its view and holder are kept so setThemeDetails can rebind it
 * later; each post row gets its own DiscoveryViewHolder. bindItem resets the optional areas of a
 * recycled row, then shows the video, article, reprint, topic and product sections according to
 * which parts of the Discovery are present. Click handling is passed to listener objects that read
 * the Discovery from the tapped view's tag and reach back to the fragment through this adapter.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class DetailAdapter extends LoadMoreListAdapter {
  /**
   * Host fragment; it supplies the discoveries list, the context, the API client, the touch
   * setting and the load-more listener.
   */
  final DiscoveryListView2 fragment;
  /**
   * Header view and holder are captured when the header is created so that setThemeDetails can
   * bind data later; both stay null until createHeaderViewHolder2 runs.
   */
  private View headerView2 = null;
  /**
   * Last theme details passed in; bindHeader rebinds from this value every time the header row is
   * bound again.
   */
  private ThemeDetails themeDetails = null;
  private TopicViewHolder2 headerHolder = null;
  /**
   * Shared listeners, created once per adapter. Each one finds its Discovery or MicroVideo in the
   * view tag, so a single instance serves every row.
   */
  View.OnClickListener videoClickListener = new VideoClickListener(this);
  View.OnClickListener moreClickListener = new MoreClickListener(this);
  View.OnClickListener topicClickListener = new DiscoveryClickListener(this);
  View.OnClickListener itemClickListener = new ItemClickListener(this);
  View.OnClickListener articleClickListener = new ArticleClickListener(this);
  View.OnClickListener commentClickListener = new CommentClickListener(this);
  View.OnClickListener productClickListener = new ProductClickListener2(this);

  public DetailAdapter(DiscoveryListView2 fragment, PTListView listView) {
    super(listView);
    this.fragment = fragment;

  }

  /**
   * Builds the author line for another user's post: the baby's age, then a boy or girl word from
   * baby_sex, then a parent-role suffix for roles 1 to 3. For the user's own post it returns an
   * empty string. If a parse fails, whatever was appended so far is returned. For example, an
   * unparseable parent_role leaves only the age and sex, and any role outside 1 to 3 adds nothing.
   */
  private String describeAuthor(Discovery discovery) {
    String md = "";
    boolean isSelf = discovery.getUid().equals(UserApi.clientId);
    try {
      if (!isSelf) {
        // The age field is taken as seconds and multiplied by 1000 into milliseconds before
        // formatting, so 86400 becomes 86400000.
        md += DateUtils.formatAge(Long.parseLong(discovery.getBaby_age()) * 1000l);
        // Only "1" gives the boy word; any other value, including null, gives the girl word.
        md += "1".equals(discovery.getBaby_sex()) ? "男孩" : "女孩";
        switch (Integer.parseInt(discovery.getParent_role())) {
          case 1:
            md += "的其他";
            break;
          case 2:
            md += "的妈妈";
            break;
          case 3:
            md += "的爸爸";
            break;
        }
      }
    } catch (Exception e) {

    }
    return md;
  }

  @Override
  public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
    return createHeaderViewHolder2(parent);
  }

  /**
   * Header content comes from the stored themeDetails, not from the position; the value is null
   * until setThemeDetails is called.
   */
  public void bindHeader(final TopicViewHolder2 holder, int position) {

    fragment.bindThemeDetails(holder, themeDetails);
  }

  /**
   * RecyclerView reuses holders, so each bind sets the visibility of the optional areas again;
   * otherwise a previous post's video, gallery or source line would remain on screen.
   */
  public void bindItem(DiscoveryViewHolder holder, int position) {

    final Discovery discovery = fragment.discoveries.get(position);
    UiHelper.setImage(holder.userIcon, discovery.getPortrait().getUrl());
    holder.userTitle.setText(discovery.getNickname());
    holder.userRoleIcon.setVisibility("2".equals(discovery.getRole()) ? View.VISIBLE : View.GONE);
    String roleNote = discovery.getRolenote();
    String role = describeAuthor(discovery);
    holder.userRole.setVisibility(View.VISIBLE);
    // With a non-empty role note the line is note, slash, description; for example "A" and "B"
    // give "A/B". Without a note, only the description shows.
    holder.userRole.setText(!TextUtils.isEmpty(roleNote) ? roleNote + "/" + role : role);
    holder.discoveryGallery.setVisibility(View.VISIBLE);
    holder.discoveryDate.setText(DateUtils.formatTimestamp(discovery.getAdd_time()));
    UiHelper.setGalleryPics(holder.discoveryGallery, discovery.getPics());
    holder.microVideoArea.setVisibility(View.GONE);
    holder.microVideoArea2.setVisibility(View.GONE);
    holder.sourceUser.setVisibility(View.GONE);
    holder.resendGallery.setVisibility(View.GONE);
    // When the reprint has a source user uid, the video goes in the second, reprint-styled area;
    // all other videos use the first. Both areas were hidden above, so at most one ends up
    // visible.
    if (discovery.getVideo() != null) {
      if (discovery.getReprint() != null && !TextUtils.isEmpty(discovery.getReprint().getSoucer_user_uid())) {
        holder.microVideoArea2.setVisibility(View.VISIBLE);
        UiHelper.setImageUrl(holder.microVideoIcon2, discovery.getVideo().getVideo_icon().getUrl());
        holder.microVideoArea2.setTag(discovery.getVideo());
        holder.microVideoArea2.setOnClickListener(videoClickListener);
      } else {
        holder.microVideoArea.setVisibility(View.VISIBLE);
        UiHelper.setImageUrl(holder.microVideoIcon, discovery.getVideo().getVideo_icon().getUrl());
        holder.microVideoArea.setTag(discovery.getVideo());
        holder.microVideoArea.setOnClickListener(videoClickListener);
      }
    }

    // Content takes one of three forms: an attached article link, a flagged reprint, or the plain
    // note text.
    if (discovery.getLink() != null) {
      holder.articleArea.setVisibility(View.VISIBLE);
      holder.articleContentArea.setVisibility(View.VISIBLE);
      holder.articleTitle.setText(discovery.getLink().getTitle());
      holder.articleDesc.setText(discovery.getLink().getSubtitle());
      holder.articleAccept.setText("适用年龄："+discovery.getLink().getAge_range());
      UiHelper.setImageUrl(holder.articleIcon, discovery.getLink().getIcon().getUrl());
      // A link with no source user uid is shown with the fixed new-article text in place of a
      // source line.
      if (TextUtils.isEmpty(discovery.getLink().getSoucer_user_uid())) {
        holder.discoveryContent.setText("我刚发表了一篇新文章");
      } else {
        String note = discovery.getLink().getSource_found_note();
        // A missing source note falls back to the same fixed new-article text.
        if (note == null)
          note = "我刚发表了一篇新文章";
        // Nickname and note are HTML-escaped before Html.fromHtml, so angle brackets or ampersands
        // in user text show as literal characters; only the font tag is read as markup.
        String nickname = "<font color='#3178bd'>"
            + TextUtils.htmlEncode(String.valueOf(discovery.getLink().getSoucer_user_nickname())) + ":</font>";
        Spanned nicknameSpanned = Html.fromHtml(nickname + TextUtils.htmlEncode(note));
        holder.sourceUser.setVisibility(View.VISIBLE);
        holder.sourceUser.setText(nicknameSpanned);

        // The reprint note is Base64-encoded JSON; every entry after the first gets a clickable nickname
        JSONObject object = JSONObject.parseObject(new String(Base64.decode(discovery.getLink().getReprint_note()
            .getBytes(), Base64.DEFAULT)));
        JSONArray data = object.getJSONArray("data");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // pos tracks the builder's length so each span covers exactly the nickname just appended.
        // Example: a first entry with note "ab", then nickname "Li" with note "xyz", gives
        // "abLixyz" with a span over 2 to 4, after which pos is 7.
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
          JSONObject item = data.getJSONObject(i);
          String nickname2 = item.getString("nickname");
          String note2 = item.getString("note");
          String uid = item.getString("uid");
          // The first entry adds only its note; its nickname and uid are not used.
          if (i == 0) {
            builder.append(note2);
            pos += note2.length();
          } else {
            final String uid2 = uid;
            builder.append(nickname2 + note2);
            MentionClickSpan span = new MentionClickSpan(this, uid2);
            builder.setSpan(span, pos, pos + nickname2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos += nickname2.length() + note2.length();
          }
        }
        // LinkMovementMethod lets the TextView pass taps inside the text to the mention spans set
        // above.
        holder.discoveryContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.discoveryContent.setText(builder);
      }
    } else if (discovery.getReprint() != null) {

      // Only a reprint flagged is_reprint "1" shows the source block; a reprint object without the
      // flag shows the plain note text.
      if ("1".equals(discovery.getIs_reprint())) {

        holder.articleArea.setVisibility(View.VISIBLE);
        // The source post's pictures go in resendGallery instead of the main gallery, and the
        // link's title-and-icon part is hidden because no link is shown here.
        holder.discoveryGallery.setVisibility(View.GONE);
        holder.articleContentArea.setVisibility(View.GONE);
        holder.resendGallery.setVisibility(View.VISIBLE);
        UiHelper.setGalleryPics(holder.resendGallery, discovery.getReprint().getSource_found_pics());
        StringBuilder text = new StringBuilder();
        // Nickname and note are each optional here; with neither, the source line stays visible
        // but empty.
        if (!StringUtils.isBlank(discovery.getReprint().getSoucer_user_nickname())) {
          text.append("<font color='#3178bd'>"
              + TextUtils.htmlEncode(discovery.getReprint().getSoucer_user_nickname()) + ":</font>");
        }
        if (discovery.getReprint().getSource_found_note() != null) {
          text.append(TextUtils.htmlEncode(discovery.getReprint().getSource_found_note()));
        }
        Spanned spanned = android.text.Html.fromHtml(text.toString());

        holder.sourceUser.setVisibility(View.VISIBLE);
        holder.sourceUser.setText(spanned);
        // The reprint note is Base64-encoded JSON; every entry after the first gets a clickable nickname
        JSONObject object = JSONObject.parseObject(new String(Base64.decode(discovery.getReprint().getReprint_note()
            .getBytes(), Base64.DEFAULT)));
        JSONArray data = object.getJSONArray("data");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
          JSONObject item = data.getJSONObject(i);
          String nickname2 = item.getString("nickname");
          String note2 = item.getString("note");
          String uid = item.getString("uid");
          if (i == 0) {
            builder.append(note2);
            pos += note2.length();
          } else {
            final String uid2 = uid;
            builder.append(nickname2 + note2);
            MentionClickSpan span = new MentionClickSpan(this, uid2);
            builder.setSpan(span, pos, pos + nickname2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos += nickname2.length() + note2.length();
          }
        }
        holder.discoveryContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.discoveryContent.setText(builder);
      } else {
        holder.articleArea.setVisibility(View.GONE);
        holder.discoveryContent.setText(discovery.getNote());
      }
    } else {
      holder.articleArea.setVisibility(View.GONE);
      holder.discoveryContent.setText(discovery.getNote());
    }
    // The comment count is shown raw and the like count through formatCount; the like state picks
    // the icon and an orange or grey colour, the same rules LikeClickListener uses after a tap.
    String commentsCnt = String.valueOf(discovery.getCommentCount());
    holder.commentsText.setText(commentsCnt);

    holder.zanText.setText(StringUtils.formatCount(discovery.getZan()));
    if (discovery.is_zan()) {
      UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
      holder.zanText.setTextColor(Color.rgb(255, 110, 17));
    } else {
      UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
      holder.zanText.setTextColor(Color.rgb(100, 100, 100));
    }
    holder.zanText.setTag(discovery);
    // A new LikeClickListener is made on each bind because it holds this row's Discovery and
    // holder directly instead of reading the tag.
    holder.zanText.setOnClickListener(new LikeClickListener(this, discovery, holder));
    holder.commentsText.setTag(discovery);
    holder.commentsText.setOnClickListener(commentClickListener);

    // The more/delete action is visible only when the post's uid equals the logged-in user's uid.
    holder.deleteText.setVisibility(TextUtils.equals(discovery.getUid(), UserUtils.getUid()) ? View.VISIBLE : View.GONE);
    // The touch listener is installed only when the fragment enables it, and it captures this
    // bind's position for looking up the author later.
    if (fragment.userTouchEnabled)
      holder.userArea.setOnTouchListener(new PersonTouchListener(this, position));
    holder.deleteText.setTag(discovery);
    holder.deleteText.setOnClickListener(moreClickListener);

    if (discovery.getDiscussion() != null) {
      holder.topicRelArea.setVisibility(View.VISIBLE);
      holder.topicRelArea.setTag(discovery);
      holder.topicRelArea.setBackgroundResource(R.drawable.btn_relative_bg);
      holder.topicRelContent.setText(discovery.getDiscussion().getTitle());
      holder.topicRelArea.setOnClickListener(topicClickListener);
    } else {
      holder.topicRelArea.setVisibility(View.GONE);
    }
    holder.itemView.setTag(discovery);
    holder.itemView.setOnClickListener(itemClickListener);
    // The article click is wired only when a link or reprint exists.
    if (discovery.getLink() != null || discovery.getReprint() != null) {
      holder.articleArea.setTag(discovery);
      holder.articleArea.setOnClickListener(articleClickListener);
    }
    // A long press anywhere on the row offers to copy the content view's current text.
    ContentLongClickListener2 clickListener = new ContentLongClickListener2(this, holder);
    holder.itemView.setOnLongClickListener(clickListener);
    holder.discoveryRelArea.setVisibility(View.GONE);
    // The product area appears only when the product has an id. Status 1 gives a tappable, styled
    // entry with the title and age range, for example ages 2 and 5 end in "2-5"; any other status
    // shows a grey title that cannot be tapped.
    if (discovery.getProduct() != null && discovery.getProduct().getId() != null) {
      holder.discoveryRelArea.setVisibility(View.VISIBLE);
      if (discovery.getProduct().getStatus() == 1) {
        holder.discoveryRelIcon.setImageResource(R.drawable.icons_18_13);
        holder.discoveryRelContent.setTextColor(fragment.getResources().getColor(R.color.discovery_relative_color));
        holder.discoveryRelContent.setText(discovery.getProduct().getTitle() + "/适用年龄"
            + discovery.getProduct().getAge_min() + "-" + discovery.getProduct().getAge_max());
        holder.discoveryRelArea.setBackgroundResource(R.drawable.btn_relative_bg);
        holder.discoveryRelArea.setTag(discovery);
        holder.discoveryRelArea.setOnClickListener(productClickListener);
      } else {
        holder.discoveryRelIcon.setImageResource(R.drawable.icons_18_14);
        holder.discoveryRelContent.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
        holder.discoveryRelContent.setText(discovery.getProduct().getTitle());
        holder.discoveryRelArea.setBackgroundColor(Color.TRANSPARENT);
        // Clearing the listener keeps a recycled holder from carrying over a previous row's
        // product click.
        holder.discoveryRelArea.setOnClickListener(null);
      }
    }

    holder.resendText.setTag(discovery);
    holder.resendText.setOnClickListener(new ForwardClickListener(this));

  }

  /**
   * Stores the details for later header binds, binds them right away to the existing header
   * holder, and refreshes the list. createHeaderViewHolder2 must have run first, because before
   * that the header holder and view are null.
   */
  public void setThemeDetails(ThemeDetails themeDetails) {
    this.themeDetails = themeDetails;
    fragment.bindThemeDetails(headerHolder, themeDetails);
    notifyDataSetChanged();
    this.getHeaderView().invalidate();
  }

  public TopicViewHolder2 createHeaderViewHolder2(ViewGroup parent) {
     // Inflated with a null parent, so the root element's layout parameters are not applied. The
     // view and holder are kept in fields for setThemeDetails.
     headerView2 = LayoutInflater.from(fragment.getContext()).inflate(
        R.layout.layout_topic_details_header, null);
    headerHolder = new TopicViewHolder2(fragment, headerView2);
    return headerHolder;
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
    return createItemViewHolder4(parent);
  }

  @Override
  public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHeader((TopicViewHolder2) holder, position);
  }

  /**
   * Exactly one header row comes before the data rows.
   */
  @Override
  public int getHeaderCount() {

    return 1;
  }

  public DiscoveryViewHolder createItemViewHolder4(ViewGroup viewGroup) {
    // Inflated against the parent without attaching it, which keeps the row root's layout
    // parameters, as RecyclerView expects.
    View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.list_item_discovery, viewGroup, false);
    return new DiscoveryViewHolder(fragment, view);

  }

  @Override
  public void bindItemViewHolder(RecyclerView.ViewHolder holder2, int position) {

    bindItem((DiscoveryViewHolder) holder2, position);
  }

  @Override
  public int getDataCount() {

    // The data row count reads the fragment's list directly, so the adapter must be notified after
    // that list changes.
    return fragment.discoveries.size();
  }

  /**
   * Passes the current list size and the fragment's mode to the fragment's listener; when no
   * listener is set, nothing happens.
   */
  @Override
  public void onLoadMore() {
    if (fragment.listener != null) {
      fragment.listener.onCountChanged(fragment.discoveries.size(), fragment.mode);
    }
  }

  /**
   * Returns the header view, or null before the header holder has been created.
   */
  public View getHeaderView() {
    return headerView2;
  }
}
