/*
 * Shows a rating as a row of five star images, where a star is lit when its index is below the
 * grade. The grade comes from an XML attribute, default 2, and setGrade can change it later and
 * refresh the images. onMeasure sizes the row from the first star unless given exact dimensions,
 * and onLayout places the stars left to right with a 2dp gap.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.Styleable;
import com.dratavia.happykids.cache.UiHelper;

public class StarView extends ViewGroup {

    private int starSpacing;
    private float grade = 0;


    public StarView(Context context) {
        this(context, null, 0);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for(int i=0;i<5;i++){
            addView(new ImageView(context));
        }


        starSpacing = UiHelper.dpToPx(getContext(), 2);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.StarView);
        grade = a.getInteger(0, 2);
        a.recycle();
        updateStars();
    }

    private void updateStars(){
        // The index is compared to a float grade, so a fractional grade rounds up: grade 3.5
        // lights stars 0 to 3, four in all, and grade 0 lights none.
        for(int i=0;i<5;i++){
            ((ImageView)getChildAt(i)).setImageResource(i < grade ? R.drawable.star_up : R.drawable.star_down);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for(int i=0;i<5;i++){
            View child = getChildAt(i);
            // With 24px stars and a 4px gap, the stars start at 0, 28, 56, 84 and 112.
            int childLeft = (child.getMeasuredWidth() + starSpacing) * i;
            int childTop = (getMeasuredHeight()-child.getMeasuredHeight())/2;
            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom = (getMeasuredHeight() + child.getMeasuredHeight()) / 2;
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        for(int i=0;i<5;i++){
            View child = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs, so each star takes its drawable's natural
            // size.
            child.measure(0,0);
        }

        // Unless the spec is exact, the width is five stars plus four gaps based on the first
        // star's size: 5 * 24 + 4 * 4 = 136px.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : getChildAt(0).getMeasuredWidth() * 5 + starSpacing * 4,
                heightMode == MeasureSpec.EXACTLY ? height : getChildAt(0).getMeasuredHeight());
    }

    public void setGrade(float grade){
        this.grade = grade;
        updateStars();
    }
}
