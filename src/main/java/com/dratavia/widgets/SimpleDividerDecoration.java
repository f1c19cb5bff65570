/*
 * Draws the divider drawable over the list under every attached child, the last one included, with
 * no switches. Each line spans the parent's width inside its padding.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavia.happykids.R;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;

	public SimpleDividerDecoration(Context context) {
		divider = context.getResources().getDrawable(R.drawable.recyclerview_line_divider);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// Each line starts at the child's bottom plus its bottom margin; the drawable's
			// intrinsic height sets how thick it is.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
