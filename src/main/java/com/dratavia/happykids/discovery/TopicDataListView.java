/*
 * List view for themes that loads pages from the ThemeApi singleton into a TopicListAdapter. Each
 * page is delivered to a TopicDataCallback that remembers its offset. Request tagging follows
 * window visibility: the view tags ThemeApi when visible and cancels its requests when hidden.
 * When hidden, it also ends any pull-to-refresh animation in the layout given by setPtr.
 */
package com.dratavia.happykids.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.pojo.Theme;
import com.dratavia.happykids.ptapi.ThemeApi;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.List;

public class TopicDataListView extends PTListView {
    TopicListAdapter mAdapter;
    /**
     * One click listener is shared by all theme items.
     */
    View.OnClickListener mOnClickListener=new ThemeItemClickListener(this);
    List<Theme> mTopics = new ArrayList<>();
    PtrRobotFrameLayout mPtrLayout = null;

    public TopicDataListView(Context context) {
        super(context);
        initAdapter();
    }
    public TopicDataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }
    public TopicDataListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    public void loadPage(int offset){
        // The offset is handed to the callback too, so the response can be merged at the right
        // position.
        ThemeApi.getInstance().getThemes(offset, new TopicDataCallback(this,offset));
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility==View.VISIBLE){
            ThemeApi.getInstance().setTag2(this);
        }else{
            // Requires setPtr to have been called before the window is first hidden, since the
            // layout is used here without a check.
            mPtrLayout.refreshComplete();
            ThemeApi.getInstance().cancelRequests(this);
        }
    }

    void initAdapter(){
        // Every constructor calls this, so the adapter exists before any page is loaded.
        mAdapter=new TopicListAdapter(this,this);
        setAdapter(mAdapter);
    }

    public void setPtr(PtrRobotFrameLayout ptrLayout) {
        mPtrLayout = ptrLayout;
    }
}
