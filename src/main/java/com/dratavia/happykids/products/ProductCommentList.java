/*
 * RecyclerView-based comment list whose CommentAdapter reads the comments, sourceId and callback
 * that setData stores on this view. While the view is disabled it ignores touches and does not
 * scroll.
 */
package com.dratavia.happykids.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dratavia.happykids.pojo.Comment;
import com.dratavia.widgets.PTListView;

import java.util.HashMap;

public class ProductCommentList extends PTListView {

    ProductCommentsFragment callback;
    Comment[] comments;
    String sourceId;
    HashMap<Integer, Integer> positionMap = new HashMap<>();

    /**
     * Field initializers run before the constructor body, so this adapter already exists when the
     * constructor attaches it.
     */
    private android.support.v7.widget.RecyclerView.Adapter adapter = new CommentAdapter(this);

    public ProductCommentList(Context context){
        this(context, null, 0);
    }

    public ProductCommentList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductCommentList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(adapter);
    }

    public void setData(ProductCommentsFragment callback, Comment[] comments, String sourceId){
        this.callback = callback;
        this.sourceId = sourceId;
        this.comments = comments;
        // After each setData call the adapter is told that all of its data changed, so the whole
        // list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() == false) {
            return false;
        };
        return super.onTouchEvent(event);
    }
}
