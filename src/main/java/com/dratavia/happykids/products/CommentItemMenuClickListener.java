/*
 * Opens a bottom-sheet menu for one comment when its menu view is tapped. It inflates the submenu
 * layout and shows it in a BottomDialog built from the list's context and parent view. It then
 * wires the delete and cancel rows to their listeners.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.widgets.BottomDialog;

class CommentItemMenuClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    CommentItemMenuClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        View sheet = View.inflate(this.adapter.list.getContext(), R.layout.layout_product_detail_submenu,
                null);
        final BottomDialog dialog = new BottomDialog(this.adapter.list.getContext(),
 (View) this.adapter.list.getParent(), sheet);
        dialog.show();
        // The rows are wired after show(). Both listeners get this listener, which carries the
        // adapter and the comment, together with the dialog.
        sheet.findViewById(R.id.tv_delete).setOnClickListener(
                new DeleteClickListener(this, dialog));
        sheet.findViewById(R.id.cancel_item).setOnClickListener(
                new CommentMenuCancelClickListener(this, dialog));
    }
}
