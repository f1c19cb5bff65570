/*
 * Cancel row of a comment's bottom-sheet menu: a tap dismisses the dialog and does nothing else.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.widgets.BottomDialog;

class CommentMenuCancelClickListener implements View.OnClickListener {

    /**
     * The menu listener that built the dialog.
     */
    final CommentItemMenuClickListener parent;
    final BottomDialog dialog;

    CommentMenuCancelClickListener(CommentItemMenuClickListener parent, BottomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
        this.dialog.dismiss();
	}
}
