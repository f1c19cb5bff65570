/*
 * Opens the author's profile when a comment's avatar is tapped, passing the comment's uid as
 * "person" to PersonalDiscoveryFragment through FragmentContainerActivity.
 */
package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.MyComment;

class CommentAuthorClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final MyComment comment;

	CommentAuthorClickListener(CommentAdapter adapter, MyComment comment)
	{
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v)
	{
		Bundle newArgs = new Bundle();
		newArgs.putString("person", comment.getUid());
		FragmentContainerActivity.startFragment(adapter.owner.getActivity(), PersonalDiscoveryFragment.class.getName(), newArgs);
	}
}
