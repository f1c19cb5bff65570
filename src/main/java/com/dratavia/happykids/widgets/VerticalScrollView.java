/*
 * A ScrollView that stays out of horizontal gestures. dispatchTouchEvent records where each
 * gesture starts and, on the first move with unequal offsets, locks its direction.
 * onInterceptTouchEvent and onTouchEvent then check that direction.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView{

	private static final int VERTICAL = 2;
	private static final int HORIZONTAL = 1;
	private int downX;
	private int downY;
	private int deltaX;
	private int deltaY;
	private int direction;
	
	public VerticalScrollView(Context context) {
		super(context);
	}
	
	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch ( ev.getAction() )
		{
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			deltaX = deltaY = 0;
			direction = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			deltaX = (int) Math.abs( downX - ev.getX() );
			deltaY = (int) Math.abs( downY - ev.getY() );
			// The direction is fixed once per gesture: a move 30px across and 10px down locks
			// HORIZONTAL, while equal offsets leave it undecided.
			if ( direction == 0 ){
				if( deltaX > deltaY ){
					direction = HORIZONTAL;
				}else if( deltaX < deltaY ){
					direction = VERTICAL;
				}		
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: 
			downX = downY = -1;
		}
		return super.dispatchTouchEvent( ev );
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// During a horizontal gesture the scroll view doesn't intercept, leaving the events to its
		// children.
		if( direction == HORIZONTAL )
			return false;
		else 
			return super.onInterceptTouchEvent( ev );
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true consumes a horizontal gesture without scrolling vertically.
		if( direction == HORIZONTAL ){
			return true;
		}
		else 
			return super.onTouchEvent( ev );
	}
	
}
