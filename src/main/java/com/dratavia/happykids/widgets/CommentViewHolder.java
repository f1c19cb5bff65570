/*
 * Holds the row views of the comments list for CommentsAdapter. Type 1 rows look up the avatar,
 * role badge, nickname, like label, date, content, picture gallery and reply-quote views from the
 * inflated comment layout. Any other type leaves every view field null, so binding may touch them
 * only for type 1 rows.
 */
package com.dratavia.happykids.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ChangeableGridGallery;

class CommentViewHolder extends RecyclerView.ViewHolder{

    final CommentsListView listView;
    SimpleDraweeView userIcon;
    TextView nicknameView;
    TextView dateView;
    TextView contentView;
    ChangeableGridGallery galleryView;
    TextView likeView;
    ImageView roleIcon;
    TextView originalView;

    public CommentViewHolder(CommentsListView listView, View view, int viewType){
        super(view);
        this.listView=listView;
        // Only type 1 is inflated from the comment layout by CommentsAdapter; the header row (type
        // 0) uses the list's own header layout, so no lookups are made for it.
        if (viewType==1) {
            userIcon =(SimpleDraweeView) view.findViewById(R.id.sv_user_icon);
            roleIcon=(ImageView) view.findViewById(R.id.iv_user_role);
            nicknameView = (TextView) view.findViewById(R.id.user_title);
            likeView = (TextView) view.findViewById(R.id.comment_like);
            dateView = (TextView) view.findViewById(R.id.comment_date);
            contentView = (TextView) view.findViewById(R.id.comment_content);
            galleryView = (ChangeableGridGallery) view.findViewById(R.id.comment_gallery);
            originalView=(TextView) view.findViewById(R.id.comment_original);
        }
    }
}
