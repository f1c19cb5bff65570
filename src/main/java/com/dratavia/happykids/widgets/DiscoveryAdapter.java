/*
 * Drives the discovery feed on top of LoadMoreListAdapter, which calls back here to create and
 * bind header and item holders, to count data and to load more. Posts come from the discovery list
 * view's discoveries list. Each post is bound as its author and baby line, date, pictures, an
 * optional video, one of three content layouts (article link, reprint or plain note), its counts,
 * and topic and product strips. The shared click listeners read their target from the clicked
 * view's tag: the Discovery itself, or the video object for the video areas. Loading more runs the
 * list view's listener, if any.
 */
package com.dratavia.happykids.widgets;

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
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

/**
 * Binds the discovery feed with at most one header row, taken from the set headerView or else from
 * discoveryListView.headerView.
 */
public class DiscoveryAdapter extends LoadMoreListAdapter {

    /**
     * One listener of each kind is shared by every row, so each must take what it acts on from the
     * clicked view's tag set during binding; tagClickListener serves the delete label.
     */
    View.OnClickListener videoClickListener=new VideoClickListener(this);
    View.OnClickListener tagClickListener=new DeleteClickListener(this);
    View.OnClickListener discussionClickListener=new DiscussionClickListener(this);
    View.OnClickListener contentClickListener= new DiscoveryClickListener(this);
    View.OnClickListener linkClickListener= new DiscoveryLinkClickListener(this);
    View.OnClickListener commentClickListener = new DiscoveryCommentClickListener(this);
    View.OnClickListener productClickListener= new ProductClickListener(this);
    final DiscoveryListView discoveryListView;

    private View headerView;

    public DiscoveryAdapter(DiscoveryListView discoveryListView, PTListView listView){
        super(listView);
        this.discoveryListView = discoveryListView;
    }


    /**
     * Builds the baby and parent label for another user's post and returns "" for the client's own
     * posts. The age in seconds is scaled to milliseconds and formatted; sex "1" appends 男孩 (boy)
     * and any other value 女孩 (girl). Parent role 1, 2 or 3 then appends 的其他, 的妈妈 or 的爸爸 (other,
     * mother, father), and other roles add nothing.
     */
    private String buildBabyInfo(Discovery discovery){
        String desc="";
        boolean isSelf= (discovery.getUid().equals(UserApi.clientId));
         try{
             if(!isSelf){
                 desc+= DateUtils.formatAge(Long.parseLong(discovery.getBaby_age())*1000); //从数据下来的时间是秒

                 desc+= "1".equals(discovery.getBaby_sex()) ? "男孩" : "女孩";

                 // A parse failure here or in the age is swallowed, so the result keeps whatever
                 // was appended before it; a non-numeric role, for example, leaves age and sex
                 // without a role.
                 switch(Integer.parseInt(discovery.getParent_role())){
                     case 1:
                         desc+="的"+"其他";
                         break;
                     case 2:
                         desc+="的"+"妈妈";
                         break;
                     case 3:
                         desc+="的"+"爸爸";
                         break;
                 }
             }
        }catch(Exception e){}
        return desc;
    }


    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return createEmptyViewHolder(parent);
    }

    /**
     * Notifies the whole list because getHeaderCount changes when a header is set or cleared.
     */
    public void setHeaderView(View headerView){
        this.headerView=headerView;
        notifyDataSetChanged();
    }

    /**
     * Acts only when a header was set through setHeaderView. Its empty area shows, and header
     * dividers are turned off, while there are no posts; both are reversed once posts exist. A
     * header that comes only from the list view is left untouched.
     */
    public void bindHeaderViewHolder(EmptyViewHolder holder,int position) {
        if(this.headerView!=null){
            if(getDataCount()==0){
                holder.emptyArea.setVisibility(View.VISIBLE);
                discoveryListView.setHeaderDividersEnabled(false);
            }else {
                holder.emptyArea.setVisibility(View.GONE);
                discoveryListView.setHeaderDividersEnabled(true);
            }
        }
    }

    public void bindDiscovery(DiscoveryViewHolder holder, int position) {

        // position is used directly as an index into discoveries.
        final Discovery discovery = discoveryListView.discoveries.get(position);
        UiHelper.setImage(holder.userIcon,discovery.getPortrait().getUrl());
        holder.userTitle.setText(discovery.getNickname());
        holder.userRoleIcon.setVisibility("2".equals(discovery.getRole()) ? View.VISIBLE : View.GONE);
        String rolenote=discovery.getRolenote();
        final String babyInfo=buildBabyInfo(discovery);
        holder.userRole.setVisibility(View.VISIBLE);
        // Role note "A" and baby info "B" give "A/B". A role note with empty baby info gives "A/",
        // and with no role note only the baby info shows, possibly empty.
        if(!TextUtils.isEmpty(rolenote)){
             rolenote+= "/"+babyInfo;
        }else {
            rolenote=babyInfo;
        }
        holder.userRole.setText(rolenote);

        // Reused holders may carry state from an earlier post, so the gallery and the video,
        // source and reprint views are reset before the branches below show what this post needs.
        holder.discoveryGallery.setVisibility(View.VISIBLE);
        holder.discoveryDate.setText(DateUtils.formatTimestamp(discovery.getAdd_time()));


        UiHelper.setGalleryPics(holder.discoveryGallery, discovery.getPics());

        holder.microVideoArea.setVisibility(View.GONE);
        holder.microVideoArea2.setVisibility(View.GONE);

        holder.sourceUserText.setVisibility(View.GONE);
        //转发的小辑图片
        holder.resendGallery.setVisibility(View.GONE);

        // A reprint with a source user uid uses the second video area, any other video post the
        // first. The area is tagged with the video object for videoClickListener.
        if (discovery.getVideo() != null) {
            if (discovery.getReprint() != null  &&  !TextUtils.isEmpty(discovery.getReprint().getSoucer_user_uid())) {//转发的文章

                holder.microVideoArea2.setVisibility(View.VISIBLE);
                UiHelper.setImageUrl(holder.microVideoIcon2, discovery.getVideo().getVideo_icon().getUrl());
                holder.microVideoArea2.setTag(discovery.getVideo());
                holder.microVideoArea2.setOnClickListener(videoClickListener);
            }else {
                holder.microVideoArea.setVisibility(View.VISIBLE);
                UiHelper.setImageUrl(holder.microVideoIcon, discovery.getVideo().getVideo_icon().getUrl());
                holder.microVideoArea.setTag(discovery.getVideo());
                holder.microVideoArea.setOnClickListener(videoClickListener);
            }

        }

        // Exactly one content layout is chosen: article link first, then reprint, then plain note.
        if (discovery.getLink() != null) {// 小编文
            holder.articleArea.setVisibility(View.VISIBLE);
            holder.articleContentArea.setVisibility(View.VISIBLE);
            holder.articleTitle.setText(discovery.getLink().getTitle());
            holder.articleDesc.setText(discovery.getLink().getSubtitle());
            holder.articleAccept.setText("适用年龄：" + discovery.getLink().getAge_range());
            UiHelper.setImageUrl(holder.articleIcon, discovery.getLink().getIcon().getUrl());
            if (TextUtils.isEmpty(discovery.getLink().getSoucer_user_uid())) {
                holder.discoveryContent.setText("我刚发表了一篇新文章");
            }else {
                // For a reprinted article, sourceUserText shows the source user's nickname in blue
                // followed by their note, or by the fixed caption when the note is null.
                String discoryFind_note = discovery.getLink().getSource_found_note();
                if (discoryFind_note == null) {
                    discoryFind_note = "我刚发表了一篇新文章";
                }

                Spanned spanText = Html.fromHtml("<font color='#3178bd'>"+discovery.getLink().getSoucer_user_nickname()+":</font>" + discoryFind_note);
                holder.sourceUserText.setVisibility(View.VISIBLE);
                holder.sourceUserText.setText(spanText);

                // reprint_note is Base64 of a JSON object whose "data" array holds nickname, note
                // and uid entries. The first entry contributes only its note; each later entry
                // adds its nickname then its note, and the nickname becomes a PersonClickableSpan
                // for its uid. For example, entries (A, "hi") and (Bo, "yes") give "hiBoyes", with
                // a span over characters 2 to 4 and recordSpanStart ending at 7.
                JSONObject reprintNote = JSONObject.parseObject(new String(Base64.decode(discovery.getLink().getReprint_note().getBytes(), Base64.DEFAULT)));
                JSONArray datas = reprintNote.getJSONArray("data");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int recordSpanStart = 0;
                for (int i = 0; i < datas.size(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    String nickname = data.getString("nickname");
                    String note = data.getString("note");
                    String uid = data.getString("uid");

                    if (i == 0) {
                        builder.append(note);
                        recordSpanStart += note.length();
                    }else {
                        String insertWord = nickname+note;
                        builder.append(insertWord);
                        builder.setSpan(new PersonClickableSpan(this, uid),recordSpanStart,recordSpanStart+nickname.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recordSpanStart += insertWord.length();
                    }
                }

                // LinkMovementMethod is what lets taps reach the person spans inside the text.
                holder.discoveryContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.discoveryContent.setText(builder);
            }
        }else if (discovery.getReprint() != null){//转发的图文
            // Only is_reprint "1" uses the reprint layout. The source post's pictures go into
            // resendGallery in place of the post's own gallery and article content. A blue source
            // nickname, omitted when blank, precedes the source note, and the reprint_note is
            // decoded the same way as for articles.
            if ("1".equals(discovery.getIs_reprint())) {
                holder.articleArea.setVisibility(View.VISIBLE);
                holder.discoveryGallery.setVisibility(View.GONE);
                holder.articleContentArea.setVisibility(View.GONE);
                holder.resendGallery.setVisibility(View.VISIBLE);
                UiHelper.setGalleryPics(holder.resendGallery, discovery.getReprint().getSource_found_pics());//图片流
                StringBuilder sb = new StringBuilder();
                if (!StringUtils.isBlank(discovery.getReprint().getSoucer_user_nickname())) {
                    sb.append("<font color='#3178bd'>" + discovery.getReprint().getSoucer_user_nickname() + ":</font>");//转发者名字
                }
                if (discovery.getReprint().getSource_found_note() != null) sb.append(discovery.getReprint().getSource_found_note());
                Spanned spanText = Html.fromHtml(sb.toString());//源发现的评论
                holder.sourceUserText.setVisibility(View.VISIBLE);
                holder.sourceUserText.setText(spanText);

                JSONObject reprintNote = JSONObject.parseObject(new String(Base64.decode(discovery.getReprint().getReprint_note().getBytes(), Base64.DEFAULT)));
                JSONArray datas = reprintNote.getJSONArray("data");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int recordSpanStart = 0;
                for (int i = 0; i < datas.size(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    String nickname = data.getString("nickname");
                    String note = data.getString("note");
                    String uid = data.getString("uid");

                    if (i == 0) {
                        builder.append(note);
                        recordSpanStart += note.length();
                    }else {
                        String insertWord = nickname+note;
                        builder.append(insertWord);
                        builder.setSpan(new PersonClickableSpan(this, uid), recordSpanStart, recordSpanStart + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recordSpanStart += insertWord.length();
                    }
                }

                holder.discoveryContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.discoveryContent.setText(builder);
            }else {
                // A reprint object without is_reprint "1" is shown as a plain note.
                holder.articleArea.setVisibility(View.GONE);
                holder.discoveryContent.setText(discovery.getNote());
                holder.discoveryContent.setVisibility(View.VISIBLE);
            }
        }else {
            holder.articleArea.setVisibility(View.GONE);
            holder.discoveryContent.setText(discovery.getNote());
            holder.discoveryContent.setVisibility(View.VISIBLE);
        }



        String commentText = String.valueOf(discovery.getCommentCount());
        holder.commentsText.setText(commentText);


        holder.zanText.setText(StringUtils.formatCount(discovery.getZan()));
        // Same like styling as comments: the filled icon in orange when liked, the plain icon in
        // gray otherwise.
        if(discovery.is_zan()){
            UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
            holder.zanText.setTextColor(Color.rgb(255, 110, 17));
        }else{
            UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
            holder.zanText.setTextColor(Color.rgb(100, 100, 100));
        }
        holder.zanText.setTag(discovery);
        // A new like listener is built on each bind so that it captures this post and holder,
        // which it updates in place.
        holder.zanText.setOnClickListener(new DiscoveryLikeListener(this, discovery, holder));
        
        holder.commentsText.setTag(discovery);
        holder.commentsText.setOnClickListener(this.commentClickListener);
        // Delete is offered only when the post's uid equals UserUtils.getUid().
        holder.deleteText.setVisibility(TextUtils.equals(discovery.getUid(), UserUtils.getUid()) ? View.VISIBLE : View.GONE);
        if (discoveryListView.userTouchEnable)
            holder.userArea.setOnTouchListener(new PersonTouchListener(this, position));
        
        holder.deleteText.setTag(discovery);
        holder.deleteText.setOnClickListener(tagClickListener);
        // The topic strip shows the discussion title and opens the discussion through the shared
        // listener.
        if (discovery.getDiscussion() != null) {
            holder.topicRelArea.setVisibility(View.VISIBLE);
            holder.topicRelArea.setTag(discovery);
            holder.topicRelArea.setBackgroundResource(R.drawable.btn_relative_bg);
            holder.topicRelContent.setText(discovery.getDiscussion().getTitle());
            holder.topicRelArea.setOnClickListener(discussionClickListener);
        } else 
            holder.topicRelArea.setVisibility(View.GONE);

        holder.itemView.setTag(discovery);
        holder.itemView.setOnClickListener(contentClickListener);
        holder.discoveryContent.setTag(discovery);
        holder.discoveryContent.setOnClickListener(contentClickListener);
        // The article area opens something only for link or reprint posts; linkClickListener then
        // chooses between the article and the source post.
        if (discovery.getLink() != null || discovery.getReprint() != null) {
            holder.articleArea.setTag(discovery);
            holder.articleArea.setOnClickListener(linkClickListener);
        }
        // Long presses on the row and on the text get per-holder copy listeners, which read from
        // this holder.
        holder.itemView.setOnLongClickListener(new ContentCopyLongClickListener(this, holder));
        holder.discoveryContent.setOnLongClickListener(new DescriptionCopyLongClickListener(this, holder));


        // A product with status 1 shows its title and age range, tinted and clickable; for
        // example, title T with ages 0 and 3 gives "T/适用年龄0-3" (suitable age). Any other status
        // shows only the title, in gray, with no background and no click handler.
        holder.discoveryRelArea.setVisibility(View.GONE);
        if(discovery.getProduct()!=null && discovery.getProduct().getId()!=null) {
            holder.discoveryRelArea.setVisibility(View.VISIBLE);
            if (discovery.getProduct().getStatus() == 1) {
                holder.discoveryRelIcon.setImageResource(R.drawable.icons_18_13);
                holder.discoveryRelContent.setTextColor(discoveryListView.getResources().getColor(R.color.discovery_relative_color));
                holder.discoveryRelContent.setText(discovery.getProduct().getTitle() + "/适用年龄" + discovery.getProduct().getAge_min() + "-" + discovery.getProduct().getAge_max());
                holder.discoveryRelArea.setBackgroundResource(R.drawable.btn_relative_bg);
                holder.discoveryRelArea.setTag(discovery);
                holder.discoveryRelArea.setOnClickListener(productClickListener);
            } else {
                holder.discoveryRelIcon.setImageResource(R.drawable.icons_18_14);
                holder.discoveryRelContent.setTextColor(discoveryListView.getResources().getColor(R.color.text_color_gray));
                holder.discoveryRelContent.setText(discovery.getProduct().getTitle());
                holder.discoveryRelArea.setBackgroundColor(0);
                holder.discoveryRelArea.setOnClickListener(null);
            }

        }
        // Reposting takes the post from the label's tag.
        holder.resendText.setTag(discovery);
        holder.resendText.setOnClickListener(new RepostClickListener(this));

    }


    /**
     * The same header View instance is wrapped each time a header holder is created, and parent is
     * not used.
     */
    public EmptyViewHolder createEmptyViewHolder(ViewGroup parent){
        if(this.headerView !=null) {
            return new EmptyViewHolder(discoveryListView,headerView);
        }else {
            return  new EmptyViewHolder(discoveryListView,discoveryListView.headerView);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
      return createDiscoveryViewHolder(parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((EmptyViewHolder)holder,position);
    }

    /**
     * A header holder is requested only when createEmptyViewHolder has a non-null view to wrap.
     */
    @Override
    public int getHeaderCount() {
        return (this.headerView ==null && discoveryListView.headerView==null) ?0:1;
    }


    public DiscoveryViewHolder createDiscoveryViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(discoveryListView.getContext()).inflate(R.layout.list_item_discovery, parent, false);
        return new DiscoveryViewHolder(discoveryListView,v);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDiscovery((DiscoveryViewHolder)holder,position);
    }

    @Override
    public int getDataCount() {
        return discoveryListView.discoveries.size();
    }


    /**
     * Fetching the next page is left to the list view's runnable; the adapter itself loads
     * nothing.
     */
    @Override
    public void onLoadMore() {
        if(discoveryListView.listener!=null){
            discoveryListView.listener.run();
        }
    }
}
