/*
 * Cancel button handler for a comment menu BottomDialog that only dismisses the dialog. The kept
 * menu listener is not used by the click.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.widgets.BottomDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final CommentMenuClickListener holder;
    final BottomDialog dialog;
    DialogCancelClickListener(CommentMenuClickListener menuClickListener, BottomDialog dialog) {
        holder = menuClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
