/*
 * Opens a bottom dialog with delete and cancel options when the current user's own comment row is
 * clicked. The dialog is anchored on the list view's parent. Both option listeners receive the
 * dialog and this listener, which carries the comment and its adapter position.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.widgets.BottomDialog;

class CommentMenuClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	final Comment comment;

	final int position;

	CommentMenuClickListener(CommentListAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		View view = View.inflate(adapter.listView.getContext(), R.layout.layout_product_detail_submenu, null);
		BottomDialog dialog = new BottomDialog(adapter.listView.getContext(),
				(View) adapter.listView.getParent(), view);
		dialog.show();
		view.findViewById(R.id.tv_delete).setOnClickListener(new CommentDeleteClickListener(this, dialog));
		view.findViewById(R.id.cancel_item).setOnClickListener(new DialogCancelClickListener(this, dialog));
	}
}
