/*
 * Handles the delete entry of a comment's menu sheet. It dismisses that sheet, then opens a second
 * BottomDialog over the list's parent, whose DeleteConfirmCallback asks for confirmation.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.widgets.BottomDialog;

class DeleteClickListener implements View.OnClickListener {

    final CommentItemMenuClickListener parent;
    final BottomDialog dialog;

    DeleteClickListener(CommentItemMenuClickListener parent, BottomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

	@Override
    public void onClick(View v) {
        // The menu sheet is dismissed before the confirm sheet opens. The list's getParent() must
        // be a View for the cast below.
        this.dialog.dismiss();
        (new BottomDialog(this.parent.adapter.list.getContext(),
 (View) this.parent.adapter.list.getParent(),
                new DeleteConfirmCallback(this))).show();
	}
}
