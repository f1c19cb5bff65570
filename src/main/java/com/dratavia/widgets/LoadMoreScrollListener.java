/*
 * Drives the adapter's load-more: the first movement shows the loading footer, and whenever the
 * last visible row is one of the last two, with data present, more to come and no load running, it
 * schedules onLoadMore 250 ms later.
 */
package com.dratavia.widgets;

class LoadMoreScrollListener implements PTListScrollListener {
    final LoadMoreListAdapter adapter;
    private int firstVisible;
    private int totalCount;

    LoadMoreScrollListener(LoadMoreListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(PTListView listView, int dx, int dy, int offsetY, int slideExtent) {
        // Events with no movement change nothing.
        if (dx != 0 || dy != 0) {
            if (!adapter.scrolled) {
                adapter.loadState = 1;


                adapter.notifyDataSetChanged();

                adapter.scrolled = true;
            }
        } else {
            return;
        }

        totalCount = listView.getLayoutManager().getItemCount();

        firstVisible = listView.getLayoutManager().findLastVisibleItemPosition();


        // E.g. 12 rows in total: a last visible position of 10 or 11 qualifies.
        if (adapter.loading == false && (firstVisible == totalCount - 1 || firstVisible == totalCount - 2)) {
            if (adapter.getDataCount() == 0 || adapter.noMoreData) {
                return;
            }

            // Set before posting so that later scroll events skip the condition.
            adapter.loading = true;
            adapter.listView.postDelayed(new LoadMoreRunnable(this), 250);
        }
    }


}
