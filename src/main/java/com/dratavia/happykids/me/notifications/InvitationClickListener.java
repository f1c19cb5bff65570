package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Invitation;

/**
 * Avatar tap on an invitation row: opens the inviter's personal page (uid under the person key).
 * The system account (uid 99999, drawn with a placeholder) has no page, so its avatar does nothing.
 */
class InvitationClickListener implements View.OnClickListener
{
	final InvitationAdapter adapter;
	final Invitation invitation;

	InvitationClickListener(InvitationAdapter adapter, Invitation invitation)
	{
		this.adapter = adapter;
		this.invitation = invitation;
	}

	@Override
	public void onClick(View v)
	{
		if ("99999".equals(invitation.getUid()))
			return;
		Bundle args = new Bundle();
		args.putString("person", invitation.getUid());
		FragmentContainerActivity.startFragment(adapter.owner.getActivity(), PersonalDiscoveryFragment.class.getName(), args);
	}
}
