/*
 * Row holder for the hot user list. It looks up the banner area, content area, background image,
 * nickname, role note, description, divider and follow button once, when the row is created. The
 * adapter and the follow and unfollow callbacks then read and restyle these views directly.
 */
package com.dratavia.happykids.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

/**
 * 热门展示视图持有者
 */
public class HotDaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Owning list view. The constructor only stores it.
     */
    final HotDaListView listView;
    /**
     * Restyled and rewired by bindItem and by the follow and unfollow result callbacks.
     */
    public Button focusButton;
    public PTDraweeView userBg;
    public TextView userNick;
    public TextView userNote;
    public TextView userDesc;
    public View userDivider;
    public LinearLayout weixinArea;
    public LinearLayout contentArea;

    public HotDaViewHolder(HotDaListView listView, View itemView) {
        super(itemView);
        this.listView = listView;
        // The casts assume the inflated row has these ids with these view types. A mismatch throws
        // ClassCastException when the holder is built.
        weixinArea = (LinearLayout) itemView.findViewById(R.id.weixin_area);
        contentArea = (LinearLayout) itemView.findViewById(R.id.content_area);
        userBg = (PTDraweeView) itemView.findViewById(R.id.user_bg);
        userNote = (TextView) itemView.findViewById(R.id.user_note);
        userDivider = itemView.findViewById(R.id.user_divider);
        userNick = (TextView) itemView.findViewById(R.id.user_nick);
        userDesc = (TextView) itemView.findViewById(R.id.user_desc);
        focusButton = (Button) itemView.findViewById(R.id.btn_focus);
    }
}
