/*
 * Reacts to the delete item of a comment's menu dialog. It closes that menu and opens a second
 * BottomDialog that asks for confirmation, anchored on the comment list view's parent.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.widgets.BottomDialog;

class CommentDeleteClickListener implements View.OnClickListener {
    final CommentMenuClickListener holder;
    final BottomDialog dialog;
    CommentDeleteClickListener(CommentMenuClickListener menuClickListener, BottomDialog dialog) {
        holder = menuClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The menu dialog closes first, so only the confirmation dialog is left showing.
        dialog.dismiss();
        new BottomDialog(holder.adapter.listView.getContext(), (View) holder.adapter.listView.getParent(), new CommentDeleteDialogListener(this)).show();
    }
}
