/*
 * Recycler adapter for the hot user list. Rows come from the list view's persons list, framed by a
 * leading banner row and a trailing blank row. Each person row shows the nickname, role note,
 * description, background image and a follow button. The button's text, colors and click handler
 * follow the person's contact code, and every click is forwarded to the list view. The follow and
 * unfollow result callbacks later call notifyDataSetChanged, so rows are redrawn from the updated
 * person. The adapter declares no header rows, and load-more does nothing.
 */
package com.dratavia.happykids.widgets;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

/**
 * 扑大热门列表
 */
public class HotDaAdapter extends LoadMoreListAdapter {
    /**
     * Owning list view. It supplies the persons, the resources and the context, and it receives
     * every row click.
     */
    final HotDaListView listView;

    public HotDaAdapter(HotDaListView listView, PTListView ptListView) {
        super(ptListView);
        this.listView = listView;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        // Returns null because the header count is 0.
        return null;
    }

    /**
     * Maps positions to rows. Position 0 is the banner, positions 1 to size are persons at index
     * position-1, and position size+1 is blank. For example, with 3 persons getDataCount is 5,
     * positions 1 to 3 read persons 0 to 2, and position 4 is blank.
     */
    public void bindItem(HotDaViewHolder holder, final int position) {
        if (position == 0) {
            // The banner uses the same row layout: it shows the banner area, hides the content,
            // and a click opens the share popup.
            holder.weixinArea.setVisibility(View.VISIBLE);
            holder.contentArea.setVisibility(View.GONE);

            holder.weixinArea.setOnClickListener(new ListRetryClickListener(this));
        } else {
            holder.weixinArea.setVisibility(View.GONE);
            holder.contentArea.setVisibility(View.VISIBLE);
            // Last position is the blank padding row. Both areas are hidden and nothing is bound
            // to it.
            if (position == getDataCount() - 1) {
                holder.contentArea.setVisibility(View.GONE);
            } else {
                holder.contentArea.setVisibility(View.VISIBLE);
                // Offset by one to skip the banner row at position 0.
                final Person person = listView.persons.get(position - 1);

                // 填充属性
                holder.userNick.setText(person.getNickname()); // 名字
                // Measures the nickname with unspecified specs to get its natural text width, then
                // gives the divider that width so it spans exactly the name.
                holder.userNick.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
                android.view.ViewGroup.LayoutParams params = holder.userDivider.getLayoutParams();
                params.width = holder.userNick.getMeasuredWidth();
                holder.userDivider.setLayoutParams(params);

                // 关系
                if (TextUtils.isEmpty(person.getRolenote())) {
                    // A null or empty role note shows a placeholder text.
                    holder.userNote.setText("暂无");
                } else {
                    holder.userNote.setText(person.getRolenote()); // 关系
                }

                // 描述
                if (TextUtils.isEmpty(person.getNote())) {
                    // A null or empty description shows a placeholder sentence.
                    holder.userDesc.setText("这个人很懒，什么都没有留下");
                } else {
                    holder.userDesc.setText(person.getNote());
                }

                // 关注或已关注
                if ("1".equals(person.getContact()) || "4".equals(person.getContact())) {
                    holder.focusButton.setText("加关注");
                    holder.focusButton.setTextColor(listView.getResources().getColor(R.color.home_tab_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_hl);
                    holder.focusButton.setOnClickListener(new FollowActionClickListener(this, holder, person));
                } else if ("2".equals(person.getContact())) {
                    holder.focusButton.setText("互相关注");
                    holder.focusButton.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.focusButton.setOnClickListener(new MutualFollowClickListener(this, holder, person));
                } else if ("3".equals(person.getContact())) {
                    holder.focusButton.setText("已关注");
                    holder.focusButton.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.focusButton.setOnClickListener(new FollowedClickListener(this, holder, person));
                }

                // 根据状态重置动作状态
                if ("1".equals(person.getContact()) || "4".equals(person.getContact())) {
                    holder.focusButton.setText("加关注");
                    holder.focusButton.setTextColor(listView.getResources().getColor(R.color.home_tab_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_hl);
                    holder.focusButton.setOnClickListener(new FollowAgainClickListener(this, holder, person));
                } else if ("2".equals(person.getContact())) {
                    holder.focusButton.setText("互相关注");
                    holder.focusButton.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.focusButton.setOnClickListener(new MutualFollowRetryListener(this, holder, person));
                } else if ("3".equals(person.getContact())) {
                    holder.focusButton.setText("已关注");
                    holder.focusButton.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.focusButton.setOnClickListener(new FollowedRetryListener(this, holder, person));
                }

                // 点击背景图跳转
                holder.userBg.setOnClickListener(new OpenDiscoveryClickListener(this, person));
                // getBg_pics must be non-null for each person, since getUrl is called on it
                // directly.
                UiHelper.setImageUrl(holder.userBg, person.getBg_pics().getUrl());
            }
        }
    }

    public HotDaViewHolder createItemHolder(ViewGroup viewGroup) {
        // Inflated against the parent for layout params but not attached, so the recycler can
        // attach it.
        View itemView = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_item_hotda, viewGroup, false);
        return new HotDaViewHolder(listView, itemView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        // Every item holder comes from createItemHolder, which is why bindItemViewHolder can cast.
        return createItemHolder(viewGroup);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Casts to HotDaViewHolder; a holder of another type would throw here.
        bindItem((HotDaViewHolder) viewHolder, i);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public int getDataCount() {
        // 前面加一个微信提示项，后面加一个底部填充项
        return listView.persons.size() + 2;
    }

}
