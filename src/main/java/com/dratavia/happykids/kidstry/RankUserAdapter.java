/*
 * RecyclerView adapter for the user ranking list in TryRankingListActivity. It reads rows directly
 * from the activity's mRankList, so the activity must update that list and then call
 * notifyDataSetChanged. It has no header and does not load more pages; paging state is set from
 * outside by RankingListCallback.
 */
package com.dratavia.happykids.kidstry;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.RankUser;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

class RankUserAdapter extends LoadMoreListAdapter {

    final TryRankingListActivity activity;

    public RankUserAdapter(TryRankingListActivity activity, PTListView listView) {
        super(listView);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Returns null; this is only reached if a header exists, and getHeaderCount is 0.
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Left empty, so reaching the end of the list triggers no further request.
     */
    @Override
    public void onLoadMore() {

    }

    public void bindRankUser(RankUserViewHolder holder, int position) {
        // A null list or a null entry leaves the holder's views unchanged.
        if (this.activity.mRankList != null) {
            RankUser user = this.activity.mRankList.get(position);
            if (user != null) {
                holder.rankNum.setText(user.getRanking());
                holder.icon.setImageURI(Uri.parse(user.getPortrait().getUrl()));
                holder.nickname.setText(String.valueOf(user.getNickname()));
                holder.supportNum.setText(String.valueOf(user.getVotes()));
                // Role "2" shows the role badge. Every other role hides it, which also clears a
                // badge left on a recycled row.
                if ("2".equals(user.getRole())) {
                    holder.roleIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.roleIcon.setVisibility(View.GONE);
                }
            }

        }

    }

    public RankUserViewHolder inflateHolder(ViewGroup parent) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.activity_try_ranking_listrow, parent, false);
        RankUserViewHolder holder = new RankUserViewHolder(activity, convertView);

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRankUser((RankUserViewHolder) holder, position);
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows.
        return activity.mRankList == null ? 0 : activity.mRankList.size();
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }
}
