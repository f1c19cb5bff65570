/*
 * Applies one page of discoveries to a tab of a DiscoveryDetailFragment. Tab type 1 updates
 * leftList and leftDiscoveries, and any other type the right ones. Offset 0 replaces the whole
 * list, while a later offset overwrites or appends from that index. The adapter's no-more-data
 * flag ends up true for a short, empty or null page and false after a failed request.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.TypedCallback;

import java.util.ArrayList;
import java.util.Arrays;

class DiscoveryListCallback extends TypedCallback<Discovery[]> {

    final DiscoveryDetailFragment fragment;
    final int tabType;
    final int offset;

    DiscoveryListCallback(DiscoveryDetailFragment fragment, int tabType, int offset) {
        this.fragment = fragment;
        this.tabType = tabType;
        this.offset = offset;
    }


    public void onDiscoveriesLoaded(boolean from_cache, boolean result,
                                    Discovery[] discoveries) {

        DiscoveryListView2 listView = null;
        ArrayList<Discovery> discoveryList = null;

        if (tabType == 1) {
            listView = fragment.leftList;
            discoveryList = fragment.leftDiscoveries;
        } else {
            listView = fragment.rightList;
            discoveryList = fragment.rightDiscoveries;
        }
        if (listView == null) return; // the pager hasn't built this tab yet (e.g. a cached reply before the first layout); getList loads it then


        // The flag is reset first, so each reply decides it afresh.
        listView.getDetailAdapter().setNoMoreData(false);

        if (result) {
            if (discoveries != null) {
                // Fewer than 10 items marks the last page. For example, 7 items set no-more-data
                // but are still added.
                if (discoveries.length < 10) {
                    listView.getDetailAdapter().setNoMoreData(true);
                }

                if (offset == 0) {
                    discoveryList.clear();
                    discoveryList.addAll(Arrays.asList(discoveries));
                } else if (common.util.core.arrays.ArrayUtil.length(discoveries) > 0) {
                    // Each item goes to offset+i. With 20 items, a page at offset 20 appends all,
                    // while a page at offset 10 overwrites items 10 to 19. The offset must not
                    // exceed the list size, or set throws.
                    for (int i = 0; i < discoveries.length; i++) {
                        if (offset + i == discoveryList.size()) {
                            discoveryList.add(discoveries[i]);
                        } else {
                            discoveryList.set(offset + i, discoveries[i]);
                        }
                    }
                } else {
                    listView.getDetailAdapter().setNoMoreData(true);
                }

                // The merged list is handed to the view after every successful non-null page,
                // including an empty one.
                listView.setData(discoveryList);

            } else {
                listView.getDetailAdapter().setNoMoreData(true);
            }
        } else {
            listView.getDetailAdapter().setNoMoreData(false);
        }
    }

    @Override
    public void onResult(boolean from_cache, boolean result, Discovery[] discoveries) {
        onDiscoveriesLoaded(from_cache, result, discoveries);
    }
}
