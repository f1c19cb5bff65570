/*
 * Lists the user's invitations in a recycler view with an empty view behind it, creating the views
 * once and reusing them across onCreateView calls. Each onResume fetches the whole invitation
 * array, and onInvitationsLoaded swaps it into the field InvitationAdapter reads, then refreshes
 * the list. Requests go through MessageApi tagged with this fragment and are cancelled there on
 * pause.
 */
package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Invitation;
import com.dratavia.happykids.ptapi.InvitationListener;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.widgets.PTRecyclerView;
import com.dratavia.widgets.ToastUtils;

public class MyInvitationsFragment extends Fragment implements InvitationListener
{
	private PTRecyclerView recyclerView;
	/**
	 * Read directly by InvitationAdapter; null until the first successful load.
	 */
	Invitation[] invitations;
	private FrameLayout container;
	private View emptyView;

	private void setupRecyclerView()
	{
		InvitationAdapter adapter = new InvitationAdapter(this);
		recyclerView.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void onInvitationsLoaded(boolean success, Invitation[] invitations)
	{
		if (success)
		{
			// The whole array is replaced, with no paging. On failure the old array stays on
			// screen and only a toast appears.
			this.invitations = invitations;
			recyclerView.getAdapter().notifyDataSetChanged();
		}
		else
		{
			ToastUtils.showToast(R.string.invitations_load_failed);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Built only once, so later calls return the same container and adapter.
		if (this.container == null)
		{
			FrameLayout result = new FrameLayout(getActivity());

			recyclerView = new PTRecyclerView(getActivity());
			emptyView = View.inflate(getActivity(), R.layout.template_empty, null);
			result.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			result.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			recyclerView.setEmptyView(emptyView);
			UiHelper.setChildText(emptyView, R.id.text_empty_msg, R.string.empty_invitation);//设置空界面提示文字

			this.container = result;
			setupRecyclerView();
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
		// No loading state is set here; the list keeps its previous contents until the new array
		// arrives.
		MessageApi.getInstance().setTag(this).fetchInvitations(getActivity(), this);
	}
}
