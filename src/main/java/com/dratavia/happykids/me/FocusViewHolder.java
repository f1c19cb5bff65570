/*
 * Holds one followed-person row's views, looked up once from list_item_focus when the holder is
 * made, so binds and callbacks reuse them; it also keeps the fragment.
 */
package com.dratavia.happykids.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

public class FocusViewHolder extends RecyclerView.ViewHolder {
	final FocusListFragment fragment;
	public PTDraweeView avatarView;
	public ImageView roleIcon;
	public TextView nicknameView;
	public TextView noteView;
	public Button followButton;

	public FocusViewHolder(FocusListFragment fragment, View view) {
		super(view);

		this.fragment = fragment;
		avatarView = (PTDraweeView) view.findViewById(R.id.user_icon);
		roleIcon = (ImageView) view.findViewById(R.id.user_role);
		nicknameView = (TextView) view.findViewById(R.id.user_nick);
		noteView = (TextView) view.findViewById(R.id.user_note);
		// The adapter and the follow and unfollow callbacks all rewrite this button's text,
		// colour, background and listener.
		followButton = (Button) view.findViewById(R.id.btn_focus);
	}
}
