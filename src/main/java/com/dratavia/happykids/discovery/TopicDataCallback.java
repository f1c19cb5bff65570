/*
 * Applies one page of topics to a TopicDataListView. It ends the pull-to-refresh state before
 * anything else. Offset 0 replaces the topics and scrolls to the top; a later offset overwrites
 * and appends from that index. The view is hidden while it has no topics. A failed request leaves
 * the topics untouched and clears the no-more-data flag.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.pojo.Theme;
import com.dratavia.happykids.ptapi.TypedCallback;

import java.util.Arrays;

class TopicDataCallback extends TypedCallback<Theme[]> {

    final TopicDataListView listView;
    final int offset;

    TopicDataCallback(TopicDataListView listView, int offset) {
        this.listView = listView;
        this.offset = offset;
    }


    public void onTopicsLoaded(boolean from_cache, boolean result, Theme[] themes) {
        listView.mPtrLayout.refreshComplete();
        listView.mAdapter.setNoMoreData(false);

        if (result) {
            if (themes != null) {
                if (offset == 0) {
                    listView.mTopics.clear();
                    listView.mTopics.addAll(Arrays.asList(themes));
                    listView.getLayoutManager().scrollToPosition(0);

                    // Only a first page sets the footer. Fewer than 10 topics, such as 4, mark no
                    // more data and hide the footer, while 10 or more show it.
                    if (themes.length < 10) {
                        listView.mAdapter.setNoMoreData(true);
                        listView.mAdapter.setFooterHidden(true);
                    } else {
                        listView.mAdapter.setFooterHidden(false);
                    }
                } else if (common.util.core.arrays.ArrayUtil.length(themes) > 0) {
                    // Items go to offset+i, appended when that equals the current size and
                    // replaced otherwise; the offset must not exceed the size.
                    for (int i = 0; i < themes.length; i++) {
                        if (offset + i == listView.mTopics.size()) {
                            listView.mTopics.add(themes[i]);
                        } else {
                            listView.mTopics.set(offset + i, themes[i]);
                        }
                    }
                } else {
                    listView.mAdapter.setNoMoreData(true);
                }
            } else {
                listView.mAdapter.setNoMoreData(true);
            }

            // Visibility is decided after merging, so an empty first page hides the list.
            if (listView.mTopics.size() > 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }

            listView.mAdapter.notifyDataSetChanged();
        } else {
            listView.mAdapter.setNoMoreData(false);
        }
    }

    @Override
    public void onResult(boolean from_cache, boolean result, Theme[] themes) {
        onTopicsLoaded(from_cache, result, themes);
    }

}
