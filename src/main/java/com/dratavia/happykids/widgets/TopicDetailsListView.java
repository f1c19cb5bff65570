/*
 * Shows an array of topic entries in a PTListView through an inner RecyclerView adapter, with an
 * optional header view at position 0. setHeaderHeight builds a blank spacer view and passes it to
 * addHeaderView, which stores it in mHeadView. The adapter reads mHeadView and mTopicDetails on
 * every count, type and bind call, so those two fields are the state it shares with the outer
 * view. setData swaps the array and refreshes the list. Each topic row's holder looks up its child
 * views once and, if mGotoDetails is set when the holder is built, opens PersonalDiscoveryFragment
 * when the user area is touched.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.TopicDetails;
import com.dratavia.happykids.utils.TimeUtils;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.PTListView;

import net.solletia.java.generics.CollectionUtils;

public class TopicDetailsListView extends PTListView {

	/**
	 * View type codes from getItemViewType; onCreateViewHolder and the holder constructor branch
	 * on them.
	 */
	public static final int TYPE_EMPTY_HEAD = 1;
	public static final int TYPE_TOPIC = 2;

	private View mHeadView;

	/**
	 * Replaced as a whole by setData; item i maps to element i without a header, or to element i-1
	 * with one.
	 */
	private TopicDetails[] mTopicDetails;

	/**
	 * Read only when a topic holder is built, so changing it affects holders created afterwards,
	 * not existing ones.
	 */
	private boolean mGotoDetails = true;

	public TopicDetailsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// mAdapter is a field initializer, so it is already assigned when this runs; both shorter
		// constructors chain here.
		setAdapter(mAdapter);
	}

	public TopicDetailsListView(Context context) {
		this(context, null);
	}

	public TopicDetailsListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setHeaderHeight(int headerHeight) {
		// For example, setHeaderHeight(120) adds an empty view 120 pixels tall as the header, with
		// both its minimum height and its layout height set.
		View v = new View(getContext());
		v.setMinimumHeight(headerHeight);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		addHeaderView(v);
	}

	public void addHeaderView(final View v) {
		// Passing the same view again only refreshes the list; the first header never counts as
		// replacing, because mHeadView was null.
		boolean replacing = mHeadView != null && mHeadView != v;
		mHeadView = v;
		if (replacing) {
			// The old header holder wraps the old view, so all holders are dropped and created again.
			setAdapter(mAdapter);
			return;
		}
		// Adding a first header raises the count by one and shifts every topic down one position.
		getAdapter().notifyDataSetChanged();
	}

	public void setData(TopicDetails[] topics) {
		mTopicDetails = topics;
		mAdapter.notifyDataSetChanged();
	}

	private Adapter<TopicDetailsViewHolder> mAdapter = new Adapter<TopicDetailsViewHolder>() {

		@Override
		public TopicDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			if (viewType == TYPE_EMPTY_HEAD) {
				// The stored header view itself is used rather than an inflated layout.
				view = mHeadView;
			} else {
				view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_discovery, parent, false);
			}
			return new TopicDetailsViewHolder(view, viewType);
		}

		@Override
		public void onBindViewHolder(TopicDetailsViewHolder holder, int position) {
			if (mHeadView == null || position != 0) {
				// With a header, position 3 reads mTopicDetails[2]; without one, it reads
				// mTopicDetails[3]. Position 0 with a header binds nothing, because the header is
				// shown as given.
				TopicDetails topicDetails = mTopicDetails[mHeadView != null ? position - 1 : position];
				UiHelper.updatePortrait(holder.user_icon, topicDetails.getPortrait().getUrl());
				holder.user_title.setText(topicDetails.getNickname());
				holder.user_title.setText(topicDetails.getNickname());
				UiHelper.updateV(holder.user_title, topicDetails.getRole());
				holder.user_role.setText(topicDetails.getRolenote());
				holder.discovery_date.setText(TimeUtils.formatTime(topicDetails.getAdd_time()));
				UiHelper.updateGridGallery(holder.discovery_gallery, topicDetails.getPics());
				holder.discovery_content.setText(topicDetails.getNote());
			}
		}

		@Override
		public int getItemCount() {
			int sizeOf = CollectionUtils.sizeOf(mTopicDetails);
			// For example, 5 topics plus a header gives 6 items.
			return sizeOf + (mHeadView == null ? 0 : 1);
		}

		@Override
		public int getItemViewType(int position) {
			return (mHeadView != null && position == 0 ? TYPE_EMPTY_HEAD : TYPE_TOPIC);
		}
	};

	public void setmGotoDetails(boolean gotoDetails) {
		this.mGotoDetails = gotoDetails;
	}

	public class TopicDetailsViewHolder extends RecyclerView.ViewHolder {

		int view_type;
		View user_area;
		SimpleDraweeView user_icon;
		TextView user_title;
		TextView user_role;
		TextView discovery_date;
		TextView discovery_content;
		ChangeableGridGallery discovery_gallery;
		TextView text_comments;
		TextView text_zan;
		TextView text_delete;

		public TopicDetailsViewHolder(View itemView, int viewType) {
			super(itemView);
			view_type = viewType;

			// Header holders look up no children, so these fields stay null; onBindViewHolder
			// skips position 0 in that case.
			if (view_type == TYPE_TOPIC) {
				user_area = itemView.findViewById(R.id.user_area);
				user_icon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
				user_title = (TextView) itemView.findViewById(R.id.user_title);
				user_role = (TextView) itemView.findViewById(R.id.user_role);
				discovery_date = (TextView) itemView.findViewById(R.id.discovery_date);
				discovery_content = (TextView) itemView.findViewById(R.id.discovery_content);
				discovery_gallery = (ChangeableGridGallery) itemView.findViewById(R.id.discovery_gallery);
				text_comments = (TextView) itemView.findViewById(R.id.text_comments);
				text_zan = (TextView) itemView.findViewById(R.id.text_zan);
				text_delete = (TextView) itemView.findViewById(R.id.text_delete);

				if (mGotoDetails) {
					user_area.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							Bundle bundle = new Bundle();
							bundle.putString("person", "001111");
							FragmentContainerActivity.startFragment(getContext(), PersonalDiscoveryFragment.class.getName(),
									bundle);
							// Returning false leaves the touch event unconsumed, so other handling
							// on user_area still receives it.
							return false;
						}
					});
				}
			}
		}
	}
}
