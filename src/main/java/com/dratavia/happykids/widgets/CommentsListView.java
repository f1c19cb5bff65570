/*
 * A list view of CircleComment items backed by a CommentsAdapter that is given this view. It keeps
 * the comment array, an action listener and a header layout id; the id is read from an XML
 * attribute and can be changed by a setter.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.widgets.PTListView;

public class CommentsListView extends PTListView {

    /**
     * Starts as an empty array, not null.
     */
    CircleComment[] comments = new CircleComment[0];
    private CommentsAdapter adapter;
    CommentActionListener commentsListener;

    int headerLayoutId = -1;
    View headerView;

    public CommentsListView(Context context) {
        this(context, null);
    }

    public CommentsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray defined = getContext().obtainStyledAttributes(attrs, R.styleable.CommentsListView);
        // Index 0 is the first attribute of the CommentsListView styleable. When it is absent, -1
        // marks that no header layout is set, which hasHeaderLayout checks.
        headerLayoutId = defined.getResourceId(0, -1);
        defined.recycle();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommentsAdapter(this);
        setAdapter(adapter);
    }

    public View getHeaderView() {
        return headerView;
    }

    public boolean hasHeaderLayout() {
        return headerLayoutId != -1;
    }

    public void refreshAdapter() {
        adapter.refresh();
    }

    public void setCommentsListener(CommentActionListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    public void setData(CircleComment[] data) {
        // A null array is ignored, keeping the previous comments and skipping the refresh.
        if (data != null) {
            comments = data;
            refreshAdapter();
        }
    }

    public void setHeaderLayoutId(int headerLayoutId) {
        // The adapter is not refreshed here.
        this.headerLayoutId = headerLayoutId;
    }
}
