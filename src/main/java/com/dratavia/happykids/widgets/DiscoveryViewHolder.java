/*
 * Holds the subviews of one discovery list row. They are looked up once when the holder is
 * created, so binding a recycled row needs no further lookups. The holder also keeps the owning
 * DiscoveryListView.
 */
package com.dratavia.happykids.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.PTDraweeView;

public class DiscoveryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once in the constructor and never changed, since it is final.
     */
    final DiscoveryListView listView;

    /**
     * The two micro-video icons pair with microVideoArea and microVideoArea2 and are looked up
     * from separate ids.
     */
    PTDraweeView microVideoIcon;
    PTDraweeView microVideoIcon2;
    TextView resendText;

    View userArea;
    SimpleDraweeView userIcon;
    ImageView userRoleIcon;
    TextView userTitle;
    TextView userRole;

    TextView discoveryDate;
    TextView discoveryContent;
    RelativeLayout microVideoArea;
    RelativeLayout microVideoArea2;
    TextView commentsText;
    TextView zanText;
    ChangeableGridGallery discoveryGallery;
    TextView deleteText;

    /**
     * Repost content views; resendGallery is a second ChangeableGridGallery, separate from
     * discoveryGallery.
     */
    LinearLayout articleContentArea;
    ChangeableGridGallery resendGallery;
    TextView sourceUserText;

    /**
     * Related-discovery views: an area container plus its icon and text, so the area can be shown
     * or hidden as one unit.
     */
    LinearLayout discoveryRelArea;
    ImageView discoveryRelIcon;
    TextView discoveryRelContent;

    /**
     * Related-topic views, with the same area, icon and text shape as the related-discovery group.
     */
    LinearLayout topicRelArea;
    ImageView topicRelIcon;
    TextView topicRelContent;

    /**
     * Article card views grouped under articleArea.
     */
    LinearLayout articleArea;
    TextView articleTitle;
    TextView articleDesc;
    TextView articleAccept;
    PTDraweeView articleIcon;

    /**
     * Every field is filled from itemView by id. If the row layout lacks an id, findViewById
     * returns null and the cast still passes, leaving that field null. An id bound to a different
     * view class throws ClassCastException here instead.
     */
    public DiscoveryViewHolder(final DiscoveryListView listView, final View itemView) {
        super(itemView);
        this.listView = listView;

        // Each lookup searches itemView on its own, so the order of these calls has no effect.
        microVideoArea = (RelativeLayout) itemView.findViewById(R.id.micro_video_area);
        microVideoIcon = (PTDraweeView) itemView.findViewById(R.id.micro_video_icon);
        microVideoArea2 = (RelativeLayout) itemView.findViewById(R.id.micro_video_area2);
        microVideoIcon2 = (PTDraweeView) itemView.findViewById(R.id.micro_video_icon2);
        resendText = (TextView) itemView.findViewById(R.id.text_resend);
        sourceUserText = (TextView) itemView.findViewById(R.id.source_user);

        userArea = itemView.findViewById(R.id.user_area);
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon);
        userRoleIcon = (ImageView) itemView.findViewById(R.id.iv_user_role);
        userTitle = (TextView) itemView.findViewById(R.id.user_title);
        userRole = (TextView) itemView.findViewById(R.id.user_role);

        discoveryDate = (TextView) itemView.findViewById(R.id.discovery_date);
        discoveryContent = (TextView) itemView.findViewById(R.id.discovery_content);
        commentsText = (TextView) itemView.findViewById(R.id.text_comments);
        zanText = (TextView) itemView.findViewById(R.id.text_zan);

        discoveryGallery = (ChangeableGridGallery) itemView.findViewById(R.id.discovery_gallery);
        deleteText = (TextView) itemView.findViewById(R.id.text_delete);
        articleContentArea = (LinearLayout) itemView.findViewById(R.id.article_content_area);
        resendGallery = (ChangeableGridGallery) itemView.findViewById(R.id.resend_gallery);

        discoveryRelArea = (LinearLayout) itemView.findViewById(R.id.discovery_rel_area);
        discoveryRelIcon = (ImageView) itemView.findViewById(R.id.discovery_rel_icon);
        discoveryRelContent = (TextView) itemView.findViewById(R.id.discovery_rel_content);

        topicRelArea = (LinearLayout) itemView.findViewById(R.id.topic_rel_area);
        topicRelIcon = (ImageView) itemView.findViewById(R.id.topic_rel_icon);
        topicRelContent = (TextView) itemView.findViewById(R.id.topic_rel_content);

        articleArea = (LinearLayout) itemView.findViewById(R.id.article_area);
        articleTitle = (TextView) itemView.findViewById(R.id.article_title);
        articleDesc = (TextView) itemView.findViewById(R.id.article_desc);
        articleAccept = (TextView) itemView.findViewById(R.id.article_accept);
        articleIcon = (PTDraweeView) itemView.findViewById(R.id.article_icon);
    }
}
