/*
 * Adapter that gives the home list exactly one header, no data rows and a hidden footer.
 * createHeader inflates the header layout, wraps it in a HomeHeaderHolder and remembers it for
 * getHeader. It then immediately asks listView3 to request data for that holder. The item path
 * produces a bare empty View, and every bind and load-more hook does nothing.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class HomeHeaderAdapter extends LoadMoreListAdapter {

    private HomeHeaderHolder headerHolder = null;

    public HomeHeaderAdapter(HomeListView homeListView, PTListView recyclerView) {
        super(recyclerView);
        setFooterHidden(true);
        this.listView3 = homeListView;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createFooter(parent);
    }

    public HomeFooterHolder createFooter(ViewGroup parent) {
        return new HomeFooterHolder(listView3, new View(listView3.getContext()));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return createHeader(parent);
    }

    public HomeHeaderHolder createHeader(ViewGroup parent) {
        View view = LayoutInflater.from(listView3.getContext()).inflate(
                R.layout.fragment_home_listview_header, null);
        headerHolder = new HomeHeaderHolder(listView3, view);
        // Loading starts at view creation, so each newly created header holder triggers its own
        // requests, and the callbacks fill that holder.
        listView3.requestData(headerHolder);
        return headerHolder;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HomeHeaderHolder) holder, position);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooter((HomeFooterHolder) holder, position);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public int getDataCount() {
        return 0;
    }

    /**
     * Null until the first header is created; after that it returns the most recently created
     * holder.
     */
    public HomeHeaderHolder getHeader() {
        return this.headerHolder;
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    public void bindHeader(HomeHeaderHolder holder, int pos) {

    }

    public void bindFooter(HomeFooterHolder holder, int pos) {

    }

    final HomeListView listView3;
}
