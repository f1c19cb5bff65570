/*
 * A pull-to-refresh frame that, from each of its three constructors, installs a full-width
 * RotateRefreshHeader 90dp tall as its header.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dratavia.happykids.cache.UiHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrRobotFrameLayout extends PtrFrameLayout{

    public PtrRobotFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrRobotFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrRobotFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader(){
        RotateRefreshHeader header = new RotateRefreshHeader(getContext());
        int height = UiHelper.dpToPx(getContext(), 90);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setHeaderView(header);
        // The header is also registered as a UI handler, so it receives the pull and refresh state
        // callbacks as well as being placed as the header.
        addPtrUIHandler(header);
    }
}
