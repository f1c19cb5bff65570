/*
 * Shows the user's own trial entries in a paged list with a loading view in front of it. Each
 * resume fetches the first page at offset 0, and the adapter's load-more callback fetches from the
 * current list size. Every response is merged into the shared myTryList, which the adapter reads
 * for its row count and row binding. A page of fewer than 10 entries marks the end of paging.
 * Tapping a row opens the detail screen for that entry's trial id.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.MyTry;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.ptapi.TryApi;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.PTAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.solletia.java.generics.CollectionUtils;

public class MyKidsTryFragment extends PTFragment {

    private PTListView list_try_play = null;
    private LoadingView mLoadingView = null;
    private MyTryPlayAdapter mMyTryPlayAdapter;
    private List<MyTry> myTryList = new ArrayList<MyTry>();
    private int offset = 0;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_layout_kids_try;
    }

    @Override
    public void onViewCreated(View rootView) {
        // Runs before any load starts, because the load callback uses both the list view and the
        // adapter, and onResume follows view creation.
        list_try_play = ptListView(R.id.list_try_play);
        mLoadingView = (LoadingView) rootView.findViewById(R.id.loading);
        mLoadingView.setLoadingState(1);
        // A retry always restarts from offset 0, so it replaces the whole list rather than
        // appending to it.
        mLoadingView.setRetryLoadListener(new LoadingView.RetryListener() {

            @Override
            public void onRetry() {
                loadMyTryList(0);
            }
        });

        mMyTryPlayAdapter = new MyTryPlayAdapter(
                list_try_play);
        list_try_play.setAdapter(mMyTryPlayAdapter);
        mMyTryPlayAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so returning from the detail screen refreshes
        // entries already shown.
        loadMyTryList(0);
    }

    //宝贝试玩列表
    private void loadMyTryList(final int offset) {
        // Opens a transaction tied to this fragment before each request; onPause ends it with the
        // same fragment.
        TryApi.get().beginTransAction(this);
        TryApi.get().getMyTryList(offset, new RestApi.DataLoaderListener<MyTry[]>() {
            @Override
            public void onDataLoaded(boolean cache, boolean success, MyTry[] response) {
                // Resets the adapter's completion flag first, so a later page can still trigger
                // load-more unless a branch below marks the end.
                mMyTryPlayAdapter.loadComplete(false);
                if (success) {
                    if (response != null) {
                        // Offset 0 replaces the list wholesale and scrolls back to the top.
                        if (offset == 0) {
                            myTryList.clear();
                            myTryList.addAll(Arrays.asList(response));
                            list_try_play.getLayoutManager().scrollToPosition(0);
                            // A first page shorter than 10 is taken as the whole list: with 7
                            // entries, load-more is closed and the no-more footer is hidden.
                            if (response.length < 10) {
                                mMyTryPlayAdapter.loadComplete(true);
                                mMyTryPlayAdapter.setHideNoMoreView(true);
                            } else {
                                mMyTryPlayAdapter.setHideNoMoreView(false);
                                mMyTryPlayAdapter.showFooterView();
                            }
                        } else {
                            // Each entry i is written at slot offset+i. It is appended when that
                            // slot equals the list size and overwritten otherwise. With 10 entries
                            // held and a 10-entry reply at offset 10, slots 10 to 19 are appended.
                            if (CollectionUtils.sizeOf(response) > 0)
                                for (int i = 0; i < response.length; i++) {
                                    if (offset + i == myTryList.size())
                                        myTryList.add(response[i]);
                                    else
                                        myTryList.set(offset + i, response[i]);
                                }
                            else {
                                mMyTryPlayAdapter.loadComplete(true);
                            }
                            // A short later page, say 4 entries at offset 20, is kept but ends
                            // paging.
                            if (response.length < 10) {
                                mMyTryPlayAdapter.loadComplete(true);
                            }
                        }
                    } else {
                        // A successful but null response is treated as the end of the data.
                        mMyTryPlayAdapter.loadComplete(true);
                    }
                    // After a success, the loading view gets state 3 when any entries exist;
                    // otherwise the list is hidden and state 2 is set.
                    if (myTryList.size() > 0) {
                        list_try_play.setVisibility(View.VISIBLE);
                        mLoadingView.setLoadingState(3);
                    } else {
                        list_try_play.setVisibility(View.GONE);
                        getLoadingView().setLoadingState(2);
                    }
                } else {

                    // On failure, load-more stays open so it can be retried. State 4 is used only
                    // when nothing is shown yet, so existing rows stay visible after a failed
                    // later page.
                    mMyTryPlayAdapter.loadComplete(false);
                    if (myTryList.size() == 0) {
                        mLoadingView.setLoadingState(4);
                    } else {
                        mLoadingView.setLoadingState(3);
                    }

                }
                // Redraws in every outcome, because the list or the footer state may have changed.
                mMyTryPlayAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends this fragment's transaction, paired with the begin call made for each load.
        TryApi.get().endTransAction(this);
    }

    // 试玩列表适配器
    class MyTryPlayAdapter extends PTAdapter<RecyclerView.ViewHolder, TryPlayViewHolder> {

        /**
         * One listener is shared by all rows; it finds its entry through the tag set in
         * onBindContent and passes the trial id as a string under "trial_id".
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTry myTry = (MyTry) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("trial_id", String.valueOf(myTry.getTrial_id()));
                ActivityLauncher.startActivity(getActivity(), KidsTryDetailActivity.class, bundle);
            }
        };

        public MyTryPlayAdapter(PTListView listview) {
            super(listview);
        }

        /**
         * No header rows exist: the header count is 0 and the header bind does nothing.
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public TryPlayViewHolder onCreateContentHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_layout_kids_try_list_item, parent, false);
            return new TryPlayViewHolder(view);
        }

        @Override
        public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onBindContent(TryPlayViewHolder holder, int position) {
            if (myTryList != null) {
                MyTry myTry = myTryList.get(position);
                if (myTry != null) {
                    holder.tv_title.setText(myTry.getTitle());
                    holder.tv_date.setText(myTry.getDatetime());
                    holder.tv_num.setText("共" + String.valueOf(myTry.getProduct_nums()) + "组");
                    final int processStatus = myTry.getProcess_status();//试验周期状态：3=已完成
                    final int auditStatus = myTry.getAuditStatus();//审核状态：2=待审核，3=审核通过
                    int reports = myTry.getReports();
                    // Both optional views are hidden first, because holders are recycled and would
                    // otherwise keep a previous row's status or report count.
                    holder.tv_status.setVisibility(View.GONE);
                    holder.tv_reports.setVisibility(View.GONE);
                    if (processStatus == 3) {//已完成
                        holder.pt_image.setImageResource(R.drawable.icons_48_06);
                        // Completed entries show the report line only when at least one report
                        // exists.
                        if (reports > 0) {
                            holder.tv_reports.setVisibility(View.VISIBLE);
                            holder.tv_reports.setText(reports + "篇报告");
                        }
                    } else {//进行中
                        holder.pt_image.setImageResource(R.drawable.icons_48_05);
                        holder.tv_status.setVisibility(View.VISIBLE);
                        if (auditStatus == 2) {//待审核
                            holder.tv_status.setText("待审核");
                        } else if (auditStatus == 3) {//已通过
                            holder.tv_status.setText("审核通过");
                        }
                    }

                }
                // The tag is set even when the entry is null, so the click listener reads whatever
                // this position holds.
                holder.itemView.setTag(myTry);
                holder.itemView.setOnClickListener(onClickListener);
            }
        }

        @Override
        public int getHeaderCount() {
            return 0;
        }

        @Override
        public int getContentCount() {
            // Gives the row count from the same list the load callback fills, so the two agree
            // after each notifyDataSetChanged.
            return myTryList == null ? 0 : myTryList.size();
        }

        @Override
        public void onLoadMore() {
            // Uses the current size as the next offset, so a list of 20 entries requests from 20.
            loadMyTryList(myTryList.size());
        }
    }


    // 试玩item
    class TryPlayViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title = null;
        TextView tv_date = null;
        TextView tv_num = null;
        TextView tv_status = null;
        TextView tv_reports = null;
        PTDraweeView pt_image = null;

        /**
         * Looks up every child view once per holder, so binding only sets values.
         */
        public TryPlayViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.text_title);
            tv_date = (TextView) view.findViewById(R.id.text_date);
            tv_num = (TextView) view.findViewById(R.id.text_group);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_reports = (TextView) view.findViewById(R.id.tv_reports);
            pt_image = (PTDraweeView) view.findViewById(R.id.img_product);
        }
    }

}
