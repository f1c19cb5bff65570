/*
 * Handles a tap on a whole comment row: a deleted post gets a toast, and a "found" item opens its
 * forum by fid.
 */
package com.dratavia.happykids.me.notifications;

import android.text.TextUtils;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.pojo.MyComment;
import com.dratavia.widgets.ToastUtils;

class DeletedCommentClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final MyComment comment;

	DeletedCommentClickListener(CommentAdapter adapter, MyComment comment)
	{
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v)
	{
		// Empty content or a "theme" products type both count as deleted; any other products type
		// besides "found" does nothing on tap.
		if (TextUtils.isEmpty(comment.getContent()) || "theme".equals(comment.getProducts_type()))
		{
			ToastUtils.showToast("该帖子已被删除");
		}
		else if ("found".equals(comment.getProducts_type()))
		{
			Navigator.startForumFragment(adapter.owner.getActivity(), comment.getFid());
		}
	}
}
