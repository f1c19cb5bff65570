/*
 * Holds the views of one user row in the try ranking list: rank number, avatar, nickname, support
 * count and role badge. The views are found once in the constructor. RankUserAdapter.bindRankUser
 * fills them and toggles the badge's visibility.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;

class RankUserViewHolder extends RecyclerView.ViewHolder {
    final TryRankingListActivity activity;
    TextView rankNum = null;
    SimpleDraweeView icon = null;
    TextView nickname = null;
    TextView supportNum = null;
    /**
     * Shown or hidden per user by the adapter, depending on the user's role.
     */
    ImageView roleIcon;

    public RankUserViewHolder(TryRankingListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.rankNum = (TextView) itemView.findViewById(R.id.try_listrow_ranknum);

        this.icon = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon);
        this.roleIcon = (ImageView) itemView.findViewById(R.id.iv_user_role);
        this.nickname = (TextView) itemView.findViewById(R.id.try_listrow_nickname);
        this.supportNum = (TextView) itemView.findViewById(R.id.try_listrow_friendsupportnum);
    }
}
