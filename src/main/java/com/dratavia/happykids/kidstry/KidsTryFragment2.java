/*
 * Shows the try list by loading trials from TrialApi into tryItems, which TryListAdapter reads to
 * draw its rows. Each returned page is merged into that list. A full reload from offset 0 runs on
 * every resume and on every pull-to-refresh, and the adapter requests further pages using the
 * current list size as the offset. Each result also sets the adapter's footer state and the
 * loading view's state.
 */
package com.dratavia.happykids.kidstry;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.happykids.ptapi.TrialListListener;
import com.dratavia.happykids.cache.ScreenUtils;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;

public class KidsTryFragment2 extends BaseFragment implements TrialListListener {


    private PTListView tryListView;

    /**
     * Shared with TryListAdapter, which draws these items and uses their count as the next page's
     * offset.
     */
    ArrayList<TryListItem> tryItems = new ArrayList<TryListItem>();
    TryListAdapter adapter;
    /*刷新组件*/
    private PtrRobotFrameLayout refreshLayout;

    /**
     * TryListAdapter.bindItem draws index 0 for process status "2" and index 1 for status "3".
     */
    Drawable[] statusIcons;

    /**
     * The width given to every row, taken from the first value of ScreenUtils.getScreenSize.
     */
    int itemWidth;

    /*处理返回数据列表*/
    @Override
    public void onTrialsLoaded(boolean ok, int offset, TryListItem[] items) {

        // A result that arrives after the fragment is detached is dropped, because the adapter and
        // loading view below need it attached.
        if (!isAdded()) {
            return;
        }
        //刷新组件结束刷新
        adapter.setNoMoreData(false);
        refreshLayout.refreshComplete();
        //加载状态view的设置
        if (ok) {
            if (items != null) {
                if (offset == 0) {
                    tryItems.clear();
                    tryItems.addAll(Arrays.asList(items));
                    // A first page of fewer than 8 items means there is nothing more to load, so
                    // the footer is hidden; otherwise loading of the next page starts at once.
                    if (items.length < 8) {
                        adapter.setNoMoreData(true);
                        adapter.setFooterHidden(true);
                    } else {
                        adapter.setFooterHidden(false);
                        adapter.startLoading();
                    }
                } else {
                    if (net.solletia.java.generics.CollectionUtils.sizeOf(items) < 8) {
                        adapter.setNoMoreData(true);
                    } else {
                        adapter.setNoMoreData(false);
                    }
                    if (net.solletia.java.generics.CollectionUtils.sizeOf(items) > 0) {
                        // Results overwrite the list from offset onward and append at its end, and
                        // a gap stops the loop. For example, with 16 items, offset 8 and 5
                        // results, indexes 8 to 12 are replaced.
                        for (int i = 0; i < items.length && offset + i <= tryItems.size(); ++i) {
                            if (offset + i == tryItems.size()) {
                                tryItems.add(items[i]);
                            } else {
                                tryItems.set(offset + i, items[i]);
                            }
                        }
                    } else {
                        adapter.setNoMoreData(true);
                    }
                }

            } else {
                adapter.setNoMoreData(true);
            }
            if (tryItems.size() > 0) {
                getLoadingView().setLoadingState(3);
            } else {
                getLoadingView().setLoadingState(2);
            }
        } else {
            // After a failure more data stays possible, and state 4 is shown only when the list is
            // empty.
            adapter.setNoMoreData(false);
            if (tryItems.size() == 0) {
                getLoadingView().setLoadingState(4);
            } else {
                getLoadingView().setLoadingState(3);
            }
        }
        /*移除超出本次返回范围的旧数据*/
        if (items != null) {
            // Entries past the returned range are removed. In the example above, 16 minus 13 drops
            // three entries and leaves 13; if offset is beyond the list size the count is negative
            // and nothing is removed.
            int preSize = tryItems.size() - (offset + items.length);
            for (int i = 0; i < preSize; ++i) {
                tryItems.remove(tryItems.size() - 1);
            }
        }
        adapter.refresh();
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_kidstry;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from offset 0, which replaces the list.
        TrialApi.getInstance().getTrialList(0, this);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        int[] sizes = ScreenUtils.getScreenSize(getActivity());

        itemWidth = sizes[0];
        statusIcons = new Drawable[2];
        statusIcons[0] = getResources().getDrawable(R.drawable.icons_48_05);
        statusIcons[1] = getResources().getDrawable(R.drawable.icons_48_06);
        tryListView = (PTListView) view.findViewById(R.id.try_list);
        adapter = new TryListAdapter(this, tryListView);
        tryListView.setAdapter(adapter);
        tryListView.setHeaderDividersEnabled(false);
        refreshLayout = (PtrRobotFrameLayout) view.findViewById(R.id.ptr);
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        getLoadingView().setLoadingState(1);
    }
}
