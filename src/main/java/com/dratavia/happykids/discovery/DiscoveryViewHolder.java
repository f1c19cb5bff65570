/*
 * Holds the views of one post row. They are looked up once by id in the constructor, so
 * DetailAdapter.bindItem can set them without calling findViewById again. Fields are
 * package-private and are read directly by the adapter and the listeners; for example,
 * LikeClickListener updates zanText and ContentLongClickListener2 reads discoveryContent. The
 * holder also keeps a reference to the host fragment.
 */
package com.dratavia.happykids.discovery;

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

class DiscoveryViewHolder extends RecyclerView.ViewHolder {
    final DiscoveryListView2 fragment;
    /**
     * Article age-range line, filled from the link's age range.
     */
    TextView articleAccept;
    PTDraweeView articleIcon;

    /**
     * articleArea wraps the link or reprint block; articleContentArea is its title, description
     * and icon part, which is hidden for reprints.
     */
    LinearLayout articleArea;
    LinearLayout articleContentArea;
    TextView articleDesc;
    TextView articleTitle;

    TextView commentsText;

    /**
     * Main picture grid for the post's own pictures; resendGallery shows a reprinted source's
     * pictures in its place.
     */
    ChangeableGridGallery discoveryGallery;
    TextView discoveryContent;
    TextView discoveryDate;
    PTDraweeView microVideoIcon2;
    ImageView discoveryRelIcon;

    /**
     * Two video areas: the second is used for reprints whose source has a user uid, and the first
     * for all other videos. bindItem shows at most one of them.
     */
    RelativeLayout microVideoArea;
    RelativeLayout microVideoArea2;
    /**
     * Forward action; its tag carries the Discovery that ForwardClickListener reads.
     */
    TextView resendText;
    TextView discoveryRelContent;
    /**
     * Related product block with an icon and text; it is hidden when the post has no product id.
     */
    LinearLayout discoveryRelArea;
    /**
     * Source author line for links and reprints, showing the blue nickname followed by the note.
     */
    TextView sourceUser;
    SimpleDraweeView userIcon;
    ImageView userRoleIcon;

    TextView userRole;

    TextView userTitle;
    /**
     * Author area; when touch is enabled, releasing a touch here opens PersonalDiscoveryFragment
     * for the author's uid.
     */
    View userArea;
    /**
     * Like count; its tag and listener are set again on every bind.
     */
    TextView zanText;
    /**
     * Related discussion block that shows the discussion title.
     */
    LinearLayout topicRelArea;
    ImageView topicRelIcon;
    TextView topicRelContent;
    ChangeableGridGallery resendGallery;
    /**
     * More/delete action, shown only on the current user's own posts.
     */
    TextView deleteText;
    PTDraweeView microVideoIcon;

    public DiscoveryViewHolder(DiscoveryListView2 fragment, View view) {
        super(view);
        this.fragment = fragment;
        // Each cast must match the widget type in list_item_discovery; a mismatch throws
        // ClassCastException when the holder is created.
        microVideoArea = (RelativeLayout) view.findViewById(R.id.micro_video_area);
        microVideoIcon = (PTDraweeView) view.findViewById(R.id.micro_video_icon);
        microVideoArea2 = (RelativeLayout) view.findViewById(R.id.micro_video_area2);
        microVideoIcon2 = (PTDraweeView) view.findViewById(R.id.micro_video_icon2);
        resendText = (TextView) view.findViewById(R.id.text_resend);
        sourceUser = (TextView) view.findViewById(R.id.source_user);
        userArea = view.findViewById(R.id.user_area);
        userIcon = (SimpleDraweeView) view.findViewById(R.id.sv_user_icon);
        userRoleIcon = (ImageView) view.findViewById(R.id.iv_user_role);
        userTitle = (TextView) view.findViewById(R.id.user_title);
        userRole = (TextView) view.findViewById(R.id.user_role);

        discoveryDate = (TextView) view.findViewById(R.id.discovery_date);
        discoveryContent = (TextView) view.findViewById(R.id.discovery_content);

        commentsText = (TextView) view.findViewById(R.id.text_comments);
        zanText = (TextView) view.findViewById(R.id.text_zan);
        discoveryGallery = (ChangeableGridGallery) view.findViewById(R.id.discovery_gallery);
        deleteText = (TextView) view.findViewById(R.id.text_delete);
        articleContentArea = (LinearLayout) view.findViewById(R.id.article_content_area);
        resendGallery = (ChangeableGridGallery) view.findViewById(R.id.resend_gallery);

        discoveryRelArea = (LinearLayout) view.findViewById(R.id.discovery_rel_area);
        discoveryRelIcon = (ImageView) view.findViewById(R.id.discovery_rel_icon);
        discoveryRelContent = (TextView) view.findViewById(R.id.discovery_rel_content);
        topicRelArea = (LinearLayout) view.findViewById(R.id.topic_rel_area);
        topicRelIcon = (ImageView) view.findViewById(R.id.topic_rel_icon);
        topicRelContent = (TextView) view.findViewById(R.id.topic_rel_content);

        articleArea = (LinearLayout) view.findViewById(R.id.article_area);
        articleTitle = (TextView) view.findViewById(R.id.article_title);
        articleDesc = (TextView) view.findViewById(R.id.article_desc);
        articleAccept = (TextView) view.findViewById(R.id.article_accept);
        articleIcon = (PTDraweeView) view.findViewById(R.id.article_icon);
    }
}
