/*
 * Binds the topics of a TopicDataListView into a load-more list with no header rows. Each row
 * shows the icon URL with its suffix replaced by "_280x280", the title between # marks, the
 * subtitle and the discussion count. Each row keeps its Theme as the view tag. Reaching the end
 * loads the next page at the current topic count.
 */
package com.dratavia.happykids.discovery;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.pojo.Theme;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class TopicListAdapter extends LoadMoreListAdapter {

    final TopicDataListView listView2;


    public TopicListAdapter(TopicDataListView listView2, PTListView listView) {
        super(listView);
        this.listView2 = listView2;
    }

    @Override
    public int getDataCount() {
        // Reads mTopics directly, which TopicDataCallback fills before calling
        // notifyDataSetChanged.
        return listView2.mTopics.size();
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void bindViewHolder(TopicViewHolder viewHolder, int position) {
        // The listener is set on every bind because rows are recycled.
        viewHolder.itemView.setOnClickListener(listView2.mOnClickListener);

        Theme theme = listView2.mTopics.get(position);
        if (theme != null) {
            String url = StringUtils.replaceSuffix(theme.getIcon().getUrl(), "_280x280");
            // The image is set only when replaceSuffix returns a URL; getIcon() is dereferenced
            // without a null check.
            if (url != null) {
                viewHolder.coverImage.setImageURI(Uri
                        .parse(url));
            }
            viewHolder.titleText.setText("#"
                    + theme.getTitle() + "#");
            viewHolder.dateText.setText(theme.getSubtitle());
            viewHolder.groupText.setText(theme.getFound_num() + "篇讨论");
        }

        // The tag is set even for a null theme, so a recycled row never keeps the previous row's
        // Theme.
        viewHolder.itemView.setTag(theme);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TopicViewHolder) holder, position);
    }


    public TopicViewHolder createTopicViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(listView2.getContext()).inflate(R.layout.layout_topic_list_item, parent, false);
        return new TopicViewHolder(listView2, itemView);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createTopicViewHolder(parent);
    }

    @Override
    public void onLoadMore() {
        // The next page starts at the current count; for example, 20 topics request offset 20,
        // which TopicDataCallback then appends.
        listView2.loadPage(listView2.mTopics.size());
    }


}
