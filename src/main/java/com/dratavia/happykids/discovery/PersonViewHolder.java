/*
 * Holds the views of one search result row, looked up once from the item layout so
 * PersonListAdapter can fill them when binding. The avatar's id is the one whose tap opens the
 * personal page, and actionButton's id is the one that starts a follow or unfollow in
 * PersonListAdapter.onClick.
 */
package com.dratavia.happykids.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;

public class PersonViewHolder extends RecyclerView.ViewHolder {
    final SearchPersonFragment fragment;
    public SimpleDraweeView avatar;
    public ImageView roleBadge;
    public TextView nicknameView;
    public TextView noteView;
    public Button actionButton;


    public PersonViewHolder(SearchPersonFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;

        avatar = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon);
        roleBadge = (ImageView) itemView.findViewById(R.id.iv_user_role);
        nicknameView = (TextView) itemView.findViewById(R.id.user_nick);
        noteView = (TextView) itemView.findViewById(R.id.user_note);
        actionButton = (Button) itemView.findViewById(R.id.btn_focus);
    }
}
