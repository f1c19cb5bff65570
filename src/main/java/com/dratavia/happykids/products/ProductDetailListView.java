/*
 * Comment list for the product detail screen. Comments come from ProductApi.fetchComments through
 * CommentListCallback into CommentListAdapter. Setting a product id starts a load, and later loads
 * follow the view's visibility.
 */
package com.dratavia.happykids.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailListView extends PTListView {

    View headView;
    View footView;
    List<Comment> comments = new ArrayList<>();
    HashMap<Integer, Integer> positionMap = new HashMap<>();
    String pid;
    android.support.v7.widget.RecyclerView.Adapter<DiscoveryViewHolder> adapter = new CommentListAdapter(this);
    View.OnClickListener clickListener = new ProductDetailEntryClickListener(this);

    public ProductDetailListView(Context context){
        this(context, null, 0);
    }

    public ProductDetailListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the touch unconsumed, so the list does not scroll.
        if (isEnabled() == false) {
            return false;
        };
        return super.onTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming GONE cancels requests tagged with this view. Becoming VISIBLE reloads, but only
        // when a product id is already set. INVISIBLE does neither.
        if(visibility == View.GONE){
            ProductApi.getInstance().cancelRequests(this);
        }else if(visibility == View.VISIBLE && pid != null){
            loadComments();
        }
    }

    public void loadComments(){
        // Tagging the request with this view lets cancelRequests(this) drop it later.
        com.dratavia.happykids.ptapi.ProductApi.getInstance().setTag(this).fetchComments(pid, new CommentListCallback(this));
    }

    public void setHeadView(View view){
        this.headView = view;
    }

    public void setPid(String pid){
        // Every call starts a new comment load, even when the id has not changed.
        this.pid = pid;
        loadComments();
    }
}
