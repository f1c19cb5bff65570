/*
 * Shows the invitations held by MyInvitationsFragment, one row each. It reads the owner's array
 * directly, so replacing that array and calling notifyDataSetChanged refreshes the list. Each bind
 * sets the inviter's avatar, name and date, then a reference note or a linked article, then an
 * optional trial area, and attaches fresh listeners for the row and the avatar.
 */
package com.dratavia.happykids.me.notifications;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Invitation;

class InvitationAdapter extends RecyclerView.Adapter
{
	final MyInvitationsFragment owner;

	InvitationAdapter(MyInvitationsFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public int getItemCount()
	{
		// The array stays null until the first successful load, which counts as zero rows.
		return owner.invitations == null ? 0 : owner.invitations.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflated against the parent for its layout params but not attached, since the
		// RecyclerView adds the view itself.
		View itemView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_item_my_invitation, parent, false);
		return new InvitationViewHolder(this, itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final Invitation invitation = owner.invitations[position];
		InvitationViewHolder invitationViewHolder = (InvitationViewHolder) holder;
		// For this uid the image controller is cleared and a fixed placeholder drawable is set
		// instead of loading a portrait.
		if ("99999".equals(invitation.getUid()))
		{
			invitationViewHolder.userIcon.setController(null);
			invitationViewHolder.userIcon.getHierarchy().setPlaceholderImage(R.drawable.img_32_01);
			invitationViewHolder.userIcon.getHierarchy().reset();
		}
		else
		{
			UiHelper.setImage(invitationViewHolder.userIcon, invitation.getPortrait().getUrl());
		}

		invitationViewHolder.userTitle.setText(invitation.getNickname());
		invitationViewHolder.userAction.setText(R.string.messages_action_invitate_comment);
		invitationViewHolder.actionDate.setText(DateUtils.formatTimestamp(invitation.getAdd_time()));
		UiHelper.clearDrawableRight(invitationViewHolder.userTitle, invitation.getRole());
		// Without a link, the note is shown, or the expired notice when the note is empty; with a
		// link, the article area takes its place.
		if (invitation.getLink() == null)
		{
			invitationViewHolder.referenceText.setVisibility(View.VISIBLE);
			invitationViewHolder.articleArea.setVisibility(View.GONE);
			if (TextUtils.isEmpty(invitation.getNote()))
			{
				invitationViewHolder.referenceText.setText("该邀请已失效");
			}
			else
			{
				invitationViewHolder.referenceText.setText(invitation.getNote());
			}
		}
		else
		{
			//分享文章相关的邀请
			invitationViewHolder.referenceText.setVisibility(View.GONE);
			invitationViewHolder.articleArea.setVisibility(View.VISIBLE);
			UiHelper.setImageUrl(invitationViewHolder.articleIcon, invitation.getLink().getIcon().getUrl());
			invitationViewHolder.articleTitle.setText(invitation.getLink().getTitle());
		}
		holder.itemView.setOnClickListener(new InvitationTrialClickListener(this, invitation));
		invitationViewHolder.userIcon.setOnClickListener(new InvitationClickListener(this, invitation));

		// Order matters: a trial hides the reference text even if the branch above just showed it,
		// so a row never shows both.
		if (invitation.getTrial() == null)
		{
			invitationViewHolder.tryArea.setVisibility(View.GONE);
		}
		else
		{
			invitationViewHolder.tryArea.setVisibility(View.VISIBLE);
			invitationViewHolder.referenceText.setVisibility(View.GONE);
			invitationViewHolder.tryName.setText(invitation.getTrial().getTitle());
		}

	}
}
