/*
 * Feeds the comments list view's comment array into a RecyclerView, with an optional header row
 * first. When the list reports a header layout, position 0 is view type 0 and every other position
 * is type 1, mapped back to the array by subtracting one. Creating a type 0 holder inflates the
 * list's header layout and stores the view on the list. Binding fills type 1 rows and attaches
 * fresh like, reply and avatar listeners that call back into the list.
 */
package com.dratavia.happykids.widgets;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.CircleComment;

class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder > {


    final CommentsListView listView;

    CommentsAdapter(CommentsListView listView){
		this.listView = listView;
	}

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindComment(holder, position);
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(listView.getContext()).inflate(listView.headerLayoutId, parent, false);
                // Keeps the inflated header on the list view so code outside the adapter can reach
                // it.
                listView.headerView = v;
                break;
            case 1:
                v = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_item_comment, parent, false);
                break;
        }
        return new CommentViewHolder(listView, v, viewType);
    }

    public void bindComment(CommentViewHolder holder,int position) {
        final int currentItemViewType=getItemViewType(position);
        if(currentItemViewType==1){
            // With a header, position 3 reads comments[2]; without one, it reads comments[3].
            final CircleComment comment = listView.comments[position - (listView.hasHeaderLayout() ? 1 : 0)];
             holder.nicknameView.setText(comment.getNickname());
            UiHelper.clearDrawableRight(holder.nicknameView,comment.getRole());
            UiHelper.setImage(holder.userIcon,comment.getPortrait().getUrl());
            if("2".equals(comment.getRole())){
                holder.roleIcon.setVisibility(View.VISIBLE);
            }else holder.roleIcon.setVisibility(View.GONE);

            // Holders are reused, so the quote view is hidden first and only the reply branch
            // shows it again.
            holder.originalView.setVisibility(View.GONE);
            // A type "2" comment whose reply data has a nickname is shown as a reply: "回复"
            // (reply), then the nickname in blue, then the content. It is rendered as HTML into
            // the quote view, which replaces the plain content view.
            if(comment.getType().equals("2") && comment.getReply_data()!=null && comment.getReply_data().getReply_nickname()!=null) {
                holder.contentView.setVisibility(View.GONE);
                holder.originalView.setVisibility(View.VISIBLE);
                String orginalStr=comment.getContent();
                String replyStr="回复"+"<font color='#3178bd'> "+comment.getReply_data().getReply_nickname()+"</font>: ";
                holder.originalView.setText( Html.fromHtml(replyStr+orginalStr));
            }else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(comment.getContent());
            }
            holder.dateView.setText(DateUtils.formatTimestamp(comment.getAdd_time()));

            UiHelper.setGalleryPics(holder.galleryView, comment.getPics());
            // Liked comments get the filled icon in orange; others get the plain icon in gray.
            if(comment.is_zan()){
                UiHelper.setDrawableLeft(holder.likeView, R.drawable.icons_18_23);
                holder.likeView.setTextColor(Color.rgb(255,110,17));
            }else{
                UiHelper.setDrawableLeft(holder.likeView, R.drawable.icons_18_22);
                holder.likeView.setTextColor(Color.rgb(100,100,100));
            }
            holder.likeView.setText(StringUtils.formatCount(comment.getZan()));
            // New listeners are created on every bind so each one captures the comment now shown
            // in this reused holder.
            holder.likeView.setOnClickListener(new CommentLikeClickListener(this, comment));
            holder.itemView.setOnClickListener(new CommentReplyClickListener(this,comment));
            holder.userIcon.setOnTouchListener(new CommentTouchListener(this,comment));
        }

    }


    @Override
    public int getItemViewType(int position) {
        return (listView.hasHeaderLayout() && position == 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The count is the number of comments plus one when a header is present, which matches the
        // position shift in bindComment.
        int count=listView.comments.length;
        if(listView.hasHeaderLayout()){
            count++;
        }
        return count;
    }

    /**
     * Rebinds every row; call it after the list's comments or header change.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
