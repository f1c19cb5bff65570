/*
 * Shows the user's comments in a list with a loading view over it, building both views and the
 * adapter once and reusing them on later onCreateView calls. Each onResume fetches the first page
 * and the adapter fetches later pages. onCommentsLoaded merges every page into the comments list
 * the adapter reads, then sets the loading view's state; retries go through RetryLoadListener.
 */
package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.MyComment;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.happykids.ptapi.MyCommentListener;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import net.solletia.java.generics.CollectionUtils;

public class MyCommentsFragment extends Fragment implements MyCommentListener
{
	private LoadingView loadingView;
	private PTListView listView;
	private FrameLayout container;
	private CommentAdapter adapter;
	/**
	 * Shared with CommentAdapter, which reads it by position; only onCommentsLoaded changes it.
	 */
	ArrayList<MyComment> comments = new ArrayList<>();

	private void setupAdapter()
	{
		adapter = new CommentAdapter(this, listView);
		adapter.resetLoadState();
		listView.setAdapter(adapter);
	}

	@Override
	public void onCommentsLoaded(boolean success, int offset, MyComment[] items)
	{
		// Results for a detached fragment are ignored.
		if (!isAdded())
			return;

		// Cleared on every reply and set again only when a later page comes back empty.
		adapter.setNoMoreData(false);

		if (success)
		{
			if (offset == 0)
			{
				comments.clear();
				if (CollectionUtils.sizeOf(items) != 0)
				{
					comments.addAll(Arrays.asList(items));
				}
			}
			else
			{
				// Each item lands at offset + i, overwriting an existing entry or appending
				// exactly at the end, so offset must not exceed the current size. For example,
				// with 20 loaded, offset 20 with 10 items appends 20..29, while offset 10
				// overwrites 10..19.
				if (CollectionUtils.sizeOf(items) > 0)
				{
					for (int i = 0; i < items.length; i++)
					{
						if (offset + i == comments.size())
							comments.add(items[i]);
						else
							comments.set(offset + i, items[i]);
					}
				}
				else
				{
					adapter.setNoMoreData(true);
				}
			}

			adapter.notifyDataSetChanged();
			// State 2 is used only for an empty first page; any other successful load, including
			// an empty later page, gives state 3.
			if (offset == 0 && (items == null || items.length == 0))
				loadingView.setLoadingState(2);
			else
				loadingView.setLoadingState(3);
		}
		else
		{
			loadingView.setLoadingState(4);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view tree is built once and the same container is returned afterwards, so the list,
		// loading view and adapter survive view recreation.
		if (this.container == null)
		{
			FrameLayout result = new FrameLayout(getActivity());

			listView = new PTListView(getActivity());
			loadingView = new LoadingView(getActivity());
			loadingView.setRetryLoadListener(new RetryLoadListener(this));

			result.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			result.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			listView.setEmptyView(loadingView);
			UiHelper.setChildText(loadingView, R.id.text_empty_msg, R.string.empty_comment);//设置空界面提示文字

			this.container = result;
			setupAdapter();
		}
		return this.container;
	}

	@Override
	public void onPause()
	{
		MessageApi.getInstance().cancelRequests(this);
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Every resume restarts from offset 0, which clears and reloads the list in
		// onCommentsLoaded.
		loadingView.setLoadingState(1);
		MessageApi.getInstance().setTag(this).fetchComments(getActivity(), 0, this);
	}
}
