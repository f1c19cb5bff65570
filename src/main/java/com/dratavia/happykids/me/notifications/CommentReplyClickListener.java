/*
 * Starts a reply from a comment's reply button. Items whose products type is "found" get a comment
 * reply; all others get a post reply using the comment's type, tid and tuid.
 */
package com.dratavia.happykids.me.notifications;

import android.text.TextUtils;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.pojo.MyComment;
import com.dratavia.widgets.ToastUtils;

class CommentReplyClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final MyComment comment;

	CommentReplyClickListener(CommentAdapter adapter, MyComment comment)
	{
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v)
	{
		// Only empty content counts as deleted here; unlike the row tap, a "theme" comment with
		// content still reaches a reply screen.
		if (TextUtils.isEmpty(comment.getContent()))
		{
			ToastUtils.showToast("该帖子已被删除");
		}
		else if ("found".equals(comment.getProducts_type()))
		{
			Navigator.startCommentReply(adapter.owner.getActivity(), "2", comment.getUid(), comment.getFid(), comment.getFuid(), comment.getId());
		}
		else
		{
			Navigator.startReplyPost(adapter.owner.getActivity(), comment.getType(), comment.getUid(), comment.getTid(), comment.getTuid());
		}
	}
}
