/*
 * Draws a line drawable under each attached child of a PTRecyclerView. It follows that view's
 * switches for dividers as a whole and for the first and last child. The line spans the parent's
 * width between its paddings and is drawn over the items.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavia.happykids.R;

public class PTRecyclerDivider extends RecyclerView.ItemDecoration {

	private Drawable divider;
	final PTRecyclerView recyclerView;

	public PTRecyclerDivider(PTRecyclerView recyclerView, Context context) {
		this.recyclerView = recyclerView;
		divider = context.getResources().getDrawable(R.drawable.recyclerview_line_divider);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if(!recyclerView.dividerEnabled) return;
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// i counts attached children, not adapter positions, so after scrolling the skipped
			// first and last lines belong to whichever items are on screen.
			if(i==0 && !recyclerView.headerDividersEnabled) continue;
			if(i==childCount-1 && !recyclerView.footerDividersEnabled) continue;
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The line starts just below the child's bottom margin and is as tall as the
			// drawable's intrinsic height.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);

		}
	}
}
