/*
 * A GridGallery whose shorter constructors pass a null attribute set and a zero default style. Its
 * layout, measure and touch overrides delegate straight to GridGallery, so it lays out, measures
 * and handles taps exactly as the base grid does.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChangeableGridGallery extends GridGallery {
	public ChangeableGridGallery(Context context) {
		super(context, null, 0);
	}

	public ChangeableGridGallery(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public ChangeableGridGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
