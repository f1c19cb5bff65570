/*
 * Row holder for a discovery post in a product detail list. Only holders created with type 2 look
 * up their views; for any other type every view field stays null, so binding code must check type
 * before touching them. For type 2, the comment count, resend and delete texts are gone from the
 * row, and the like text is the one visible action, sitting at the right edge.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.PTDraweeView;

public class DiscoveryViewHolder extends RecyclerView.ViewHolder {
    final ProductDetailListView listView;
    TextView discoveryDate;
    View userArea;
    SimpleDraweeView userIcon;
    ImageView userRoleIcon;
    TextView userTitle;
    TextView userRole;
    TextView discoveryContent;
    ChangeableGridGallery discoveryGallery;
    TextView commentsText;
    TextView zanText;
    TextView resendText;
    TextView deleteText;
    RelativeLayout microVideoArea;
    PTDraweeView microVideoIcon;
    /**
     * View type passed in by the list view; only the value 2 fills the view fields.
     */
    int type;

    public DiscoveryViewHolder(ProductDetailListView listView, View itemView, int type) {
        super(itemView);
        this.listView = listView;
        this.type = type;

        if(this.type == 2) {
            userArea = itemView.findViewById(R.id.user_area);
            userIcon = (SimpleDraweeView)itemView.findViewById(R.id.sv_user_icon);
            userRoleIcon = (ImageView)itemView.findViewById(R.id.iv_user_role);
            userTitle = (TextView)itemView.findViewById(R.id.user_title);
            userRole = (TextView)itemView.findViewById(R.id.user_role);
            discoveryDate = (TextView)itemView.findViewById(R.id.discovery_date);
            discoveryContent = (TextView)itemView.findViewById(R.id.discovery_content);
            discoveryGallery = (ChangeableGridGallery)itemView.findViewById(R.id.discovery_gallery);

            commentsText = (TextView)itemView.findViewById(R.id.text_comments);
            // Hide the comment count text
            commentsText.setVisibility(View.GONE);

            zanText = (TextView)itemView.findViewById(R.id.text_zan);

            resendText = (TextView)itemView.findViewById(R.id.text_resend); //转发按钮
            resendText.setVisibility(View.GONE);

            // Align the like text to the parent's right edge
            RelativeLayout.LayoutParams zanLayoutParams = (RelativeLayout.LayoutParams)zanText.getLayoutParams();
            // With resend hidden, the like text is pinned to the parent's right edge and its right
            // margin is set to 0, so it sits flush with that edge.
            zanLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            zanLayoutParams.rightMargin = 0;
            // Assigning the params back makes the view use the changed rule and margin on its next
            // layout.
            zanText.setLayoutParams(zanLayoutParams);

            deleteText = (TextView)itemView.findViewById(R.id.text_delete);
            // Hide the delete button
            deleteText.setVisibility(View.GONE);

            microVideoArea = (RelativeLayout)itemView.findViewById(R.id.micro_video_area);
            microVideoIcon = (PTDraweeView)itemView.findViewById(R.id.micro_video_icon);
        }
    }
}
