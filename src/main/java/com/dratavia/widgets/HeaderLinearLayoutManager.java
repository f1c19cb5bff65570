/*
 * A linear layout manager that, when its PTListView sets customMeasure, sizes the list to fit all
 * its items instead of using the default measure. It measures every adapter item through the
 * recycler, adds sizes along the orientation, and tells the list whether the content overflows the
 * space it was given. onMeasure saves the content width and the available width. getPaddingLeft
 * later reads them to center short horizontal content in fixed-size lists, so centering only means
 * something after a measure pass; both fields start at zero.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class HeaderLinearLayoutManager extends LinearLayoutManager {
	private int lastSize;
	private int[] childSizes = new int[2];

	final PTListView listView;
	private int contentSize;

	HeaderLinearLayoutManager(PTListView listView, Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		this.listView = listView;
	}

	/**
	 * Binds the view for adapter position i and measures it against the parent specs minus
	 * padding, using the overridden getPaddingLeft. It writes the width and height, margins
	 * included, into size[0] and size[1], then hands the view back to the recycler. If no view
	 * comes back, size keeps the previous item's values.
	 */
	private void measureChild(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] size) {
		View view = recycler.getViewForPosition(i);
		if(view != null){
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
			view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
					ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
			size[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
			size[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
			recycler.recycleView(view);
		}
	}

	// measures every child so the list wraps its content
	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		if(!listView.customMeasure){
			super.onMeasure(recycler, state, widthSpec, heightSpec);
			return;
		}

		int wMode = View.MeasureSpec.getMode(widthSpec);
		int hMode = View.MeasureSpec.getMode(heightSpec);
		int wSize = View.MeasureSpec.getSize(widthSpec);
		int hSize = View.MeasureSpec.getSize(heightSpec);

		int requiredWidth = 0;
		int requiredHeight = 0;
		// Sizes add up along the orientation; across it only item 0's size is kept. With no items
		// both stay 0. Three vertical items 40, 60 and 50 tall give a required height of 150.
		for(int i=0;i<getItemCount();i++){
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
					childSizes);
			if(getOrientation() == LinearLayoutManager.HORIZONTAL) {
				requiredWidth += childSizes[0];
				if(i == 0) requiredHeight = childSizes[1];
			}else{
				requiredHeight += childSizes[1];
				if(i == 0) requiredWidth = childSizes[0];
			}
		}
		// These two fields feed getPaddingLeft's centering on later layout calls.
		this.contentSize = requiredWidth;
		this.lastSize = wSize;

		if(getOrientation() == LinearLayoutManager.HORIZONTAL) {
			// Overflow is judged on the unclamped content size against the spec size, before the
			// mode switches below adjust anything.
			listView.hasScrolled = requiredWidth > wSize;
		}else{
			listView.hasScrolled = requiredHeight > hSize;
		}

		// EXACTLY replaces the content size with the spec size; AT_MOST and UNSPECIFIED keep the
		// content size as it is.
		switch(wMode){
			case View.MeasureSpec.UNSPECIFIED:
				break;
			case View.MeasureSpec.AT_MOST:
				break;
			case View.MeasureSpec.EXACTLY:
				requiredWidth = wSize;
				break;
		}

		switch(hMode){
			case View.MeasureSpec.UNSPECIFIED:
				break;
			case View.MeasureSpec.AT_MOST:
				break;
			case View.MeasureSpec.EXACTLY:
				requiredHeight = hSize;
				break;
		}

		setMeasuredDimension(requiredWidth, requiredHeight);
	}

	// centers horizontal content that is narrower than the view
	@Override
	public int getPaddingLeft() {
		if(!listView.fixedSize) return super.getPaddingLeft();
		if(getOrientation() != LinearLayoutManager.HORIZONTAL) return super.getPaddingLeft();
		// Example: with lastSize 1080 and contentSize 600 the left padding becomes 540 - 300 =
		// 240, which centers the row.
		if(contentSize < lastSize) return lastSize/2 - contentSize/2;
		return super.getPaddingLeft();
	}
}
