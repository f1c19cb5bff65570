/*
 * Lists articles from a fixed channel, merges each loaded page into the articles list by offset,
 * and marks the adapter when no more data is available. Whenever the window becomes visible, it
 * registers with ArticleApi and reloads from the first visible position. When the window is
 * hidden, it unregisters. setPtr must be called before any result arrives, because every callback
 * completes the refresh layout.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.ptapi.ArticleApi;
import com.dratavia.happykids.ptapi.ArticleListListener;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;

public class DaWordListView extends PTListView implements ArticleListListener {
    ArrayList<Article> articles = new ArrayList<>();
    private ArticleApi presenter = new ArticleApi();
    private PtrRobotFrameLayout refreshLayout;
    /**
     * A fixed channel id passed with every getArticles request.
     */
    private String channelId = "26";

    public DaWordListView(Context context) {
        this(context, null, 0);
    }

    public DaWordListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaWordListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(new DaWordAdapter(this,this));
    }

    @Override
    public void onArticlesLoaded(int offset, boolean succeeded, Article[] result) {
        ((DaWordAdapter)(getAdapter())).setNoMoreData(false);
        refreshLayout.refreshComplete();
        if (succeeded) {
            if (net.solletia.java.generics.CollectionUtils.sizeOf(result) > 0) {
                // If a first page starts with a different article id than the current list, the
                // whole list is replaced.
                if (offset == 0 && articles.size() > 0 && !TextUtils.equals(articles.get(0).getId(), result[0].getId())) {
                    articles.clear();
                    articles.addAll(Arrays.asList(result));
                } else if (offset <= articles.size()) {
                    for (int i = 0; i < result.length; i++) {
                        if (offset + i == articles.size()) {
                            articles.add(result[i]);
                        } else {
                            articles.set(offset + i, result[i]);
                        }
                    }
                }
                getAdapter().notifyDataSetChanged();
                // A list of one item or none is scrolled back to the top.
                if (articles.size() <= 1) {
                    getLayoutManager().scrollToPosition(0);
                }
            } else {
                // An empty result at offset 0 empties the list; an empty later page only marks the
                // end.
                if (offset == 0) {
                    articles.clear();
                    getAdapter().notifyDataSetChanged();
                }
                ((DaWordAdapter)getAdapter()).setNoMoreData(true);
            }
        } else {
            ((DaWordAdapter)getAdapter()).setNoMoreData(true);
        }
    }


    public void loadPage(int nextOffset) {
        presenter.getArticles(nextOffset,channelId,this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            presenter.register(this);
            // The layout manager returns -1 when nothing is visible, so the load then starts at
            // offset 0.
            int pos = getLayoutManager().findFirstVisibleItemPosition() >= 0 ? getLayoutManager().findFirstVisibleItemPosition(): 0;
            loadPage(pos);
        } else {
            presenter.unregister(this);
        }
    }

    public void setPtr(PtrRobotFrameLayout ptr) {
        refreshLayout = ptr;
    }
}
