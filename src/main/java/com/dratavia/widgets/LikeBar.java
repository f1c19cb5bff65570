/*
 * LinearLayout that holds like data, meaning a list of names and a like count. When the count
 * changes, setLikes builds a centred count label, measures it with no limits and stores its width
 * in countTextWidth. It then registers a LikeBarLayoutListener and requests a layout. The
 * constructor reads a padding offset attribute and registers one such listener as well.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;

public class LikeBar extends LinearLayout {
    final String TAG = "LikeBar";
    int count = 0;
    TextView countView;
    int countTextWidth = 0;
    int iconWidth = 0;
    String[] names;
    int maxIcons = 0;
    int paddingOffset = 0;

    public LikeBar(Context context) {
        this(context, null, 0);
    }

    public LikeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LikeBar);
        // The padding offset is attribute 0 of the styleable and defaults to 0.
        this.paddingOffset = a.getDimensionPixelOffset(0, 0);
        a.recycle();

        removeAllViews();
        setupLayoutListener();
    }

    private void setupLayoutListener() {
        // A new listener is added on every call, once from the constructor and once for each count
        // change in setLikes.
        getViewTreeObserver().addOnGlobalLayoutListener(new LikeBarLayoutListener(this));
    }

    public int getMaxIcons() {
        return this.maxIcons;
    }

    public void setLikes(String[] names, int likeCount) {
        // A rebuild happens only when the count differs, so new names with the same count are
        // ignored. Because likeCount starts at 0, calling setLikes with 0 on a fresh bar does
        // nothing.
        if (likeCount != this.likeCount) {
            this.count = 0;
            this.names = names;
            this.likeCount = likeCount;
            this.countView = new TextView(getContext());
            this.countView.setTextAppearance(getContext(), R.style.KidsText_ProductDetails_Main);
            this.countView.setText(this.likeCount + " 点赞");
            this.countView.setGravity(Gravity.CENTER);
            // UNSPECIFIED specs let the label take its natural width, which is then recorded in
            // countTextWidth. The label is not added to this layout here.
            this.countView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            this.countTextWidth = this.countView.getMeasuredWidth();
            setupLayoutListener();
            requestLayout();
        }
    }

    /**
     * Although it is declared after the methods, this field is set to 0 before the constructor
     * body runs.
     */
    private int likeCount = 0;
}
