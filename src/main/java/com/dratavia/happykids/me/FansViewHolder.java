/*
 * Caches the five views of a fan row, so binding and the follow callbacks reach them without
 * repeated lookups.
 */
package com.dratavia.happykids.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

/**
 * Looks up a fan row's views once. The follow callbacks restyle focusButton directly, then rebind
 * the rows.
 */
public class FansViewHolder extends RecyclerView.ViewHolder{

    final FansFragment owner;
    public PTDraweeView avatarView;
    public ImageView roleView;
    public TextView nickView;
    public TextView noteView;
    public Button focusButton;

    /**
     * Each id must exist in the row layout with the matching view type: a missing id leaves its
     * field null, and a different type fails the cast here.
     */
    public FansViewHolder(FansFragment ownFragment, View itemView) {
        super(itemView);
        owner = ownFragment;
        avatarView = (PTDraweeView) itemView.findViewById(R.id.user_icon);
        roleView = (ImageView) itemView.findViewById(R.id.user_role);
        nickView = (TextView) itemView.findViewById(R.id.user_nick);
        noteView = (TextView) itemView.findViewById(R.id.user_note);
        focusButton = (Button) itemView.findViewById(R.id.btn_focus);
    }
}
