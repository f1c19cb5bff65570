/*
 * Opens the target of a tapped invitation. An invitation with a trial opens KidsTryDetailActivity
 * with its trial id; one without opens DiscoveryDetailFragment2 for its fid.
 */
package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.pojo.Invitation;
import com.dratavia.widgets.ToastUtils;

class InvitationTrialClickListener implements View.OnClickListener
{
	final InvitationAdapter adapter;
	final Invitation invitation;

	InvitationTrialClickListener(InvitationAdapter adapter, Invitation invitation)
	{
		this.adapter = adapter;
		this.invitation = invitation;
	}

	@Override
	public void onClick(View v)
	{
		// An empty note marks the invitation as expired and blocks navigation, even when a trial
		// is attached. This matches the expired notice the adapter shows for a row with no link
		// and no note.
		if (TextUtils.isEmpty(invitation.getNote()))
		{
			ToastUtils.showToast("该邀请已失效");
		}
		else
		{
			Bundle args = new Bundle();
			if (invitation.getTrial() != null)
			{
				args.putString("trial_id", invitation.getTrial().getId());
				ActivityLauncher.launch(adapter.owner.getActivity(), KidsTryDetailActivity.class, args);
			}
			else
			{
				args.putString("fid", invitation.getFid());
				FragmentContainerActivity.startFragment(adapter.owner.getActivity(), DiscoveryDetailFragment2.class.getName(), args);
			}
		}
	}
}
