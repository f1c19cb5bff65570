package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.MyLike;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.happykids.ptapi.MyLikeListener;
import com.dratavia.happykids.widgets.ActionCallback;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import net.solletia.java.generics.CollectionUtils;

/**
 * Likes tab, built like the comments tab: views and adapter are made once and reused, every resume
 * fetches again from offset 0.
 */
public class MyLikeFragment extends Fragment implements MyLikeListener
{
	private LoadingView loadingView;
	private PTListView listView;
	private FrameLayout container;
	private LikeAdapter adapter;
	ArrayList<MyLike> likes = new ArrayList<>();

	private void setupAdapter()
	{
		adapter = new LikeAdapter(this, listView);
		adapter.resetLoadState();
		listView.setAdapter(adapter);
	}

	@Override
	public void onLikesLoaded(boolean success, int offset, MyLike[] items)
	{
		if (!isAdded())
			return;

		adapter.setNoMoreData(false);

		if (success)
		{
			// Offset 0 replaces the list; a later page is placed from its offset on.
			if (offset == 0)
			{
				likes.clear();
				if (CollectionUtils.sizeOf(items) != 0)
				{
					likes.addAll(Arrays.asList(items));
				}
			}
			else
			{
				if (CollectionUtils.sizeOf(items) > 0)
				{
					for (int i = 0; i < items.length; i++)
					{
						if (offset + i == likes.size())
							likes.add(items[i]);
						else
							likes.set(offset + i, items[i]);
					}
				}
				else
				{
					adapter.setNoMoreData(true);
				}
			}

			adapter.notifyDataSetChanged();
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
		if (this.container == null)
		{
			FrameLayout result = new FrameLayout(getActivity());

			listView = new PTListView(getActivity());
			loadingView = new LoadingView(getActivity());
			loadingView.setRetryLoadListener(new ActionCallback()
			{
				@Override
				public void onAction()
				{
					onResume();
				}
			});

			result.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			result.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			listView.setEmptyView(loadingView);
			UiHelper.setChildText(loadingView, R.id.text_empty_msg, R.string.empty_like);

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
		loadingView.setLoadingState(1);
		MessageApi.getInstance().setTag(this).fetchLikes(getActivity(), 0, this);
	}
}
