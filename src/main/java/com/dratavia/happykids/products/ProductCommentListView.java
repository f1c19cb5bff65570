/*
 * Displays a product's comments as a scrolling list. The list starts with an optional blank header
 * of adjustable height and ends with a footer whose bottom padding stretches the list to a target
 * height. setData supplies the comments and product id, while setHeaderHeight and updateHeight set
 * the two heights, and each of them refreshes the adapter. Binding a comment row records its
 * measured height by position, and the footer binding sums those heights to choose its padding.
 * Comment rows handle likes, avatar taps and video playback, and the current user's own comments
 * also offer a delete flow that ends by calling the fragment's onResume.
 */
package com.dratavia.happykids.products;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.pojo.MicroVideo;
import com.dratavia.happykids.ptapi.ProductsApi;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.TimeUtils;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.LimitClickListener;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTLog;
import com.dratavia.widgets.PTToast;

import java.util.HashMap;

import net.solletia.java.generics.CollectionUtils;

public class ProductCommentListView extends PTListView {
	private final static String TAG = "ProductCommentListView";
	/**
	 * View type codes returned by getItemViewType; each position maps to exactly one of them.
	 */
	public static final int TYPE_EMPTY_HEAD = 1;
	public static final int TYPE_COMMENT = 2;
	public static final int TYPE_FOOT = 3;

	/**
	 * Child views are looked up only for TYPE_COMMENT, so header and footer holders keep every
	 * field null and must not be bound as comment rows.
	 */
	public class ProductCommentsViewHolder extends RecyclerView.ViewHolder {
		int view_type;
		View user_area;
		SimpleDraweeView sv_user_icon;
		ImageView iv_user_role;
		TextView user_title;
		TextView user_role;
		TextView discovery_date;
		TextView discovery_content;
		ChangeableGridGallery discovery_gallery;
		TextView text_comments;
		TextView text_zan;
		TextView text_resend;
		TextView text_delete;
		RelativeLayout micro_video_area;
		PTDraweeView micro_video_icon;

		public ProductCommentsViewHolder(View itemView, int viewType) {
			super(itemView);
			this.view_type = viewType;
			if (view_type == TYPE_COMMENT) {
				user_area = itemView.findViewById(R.id.user_area);
				sv_user_icon = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon);
				iv_user_role = (ImageView) itemView.findViewById(R.id.iv_user_role);
				user_title = (TextView) itemView.findViewById(R.id.user_title);
				user_role = (TextView) itemView.findViewById(R.id.user_role);
				discovery_date = (TextView) itemView.findViewById(R.id.discovery_date);
				discovery_content = (TextView) itemView.findViewById(R.id.discovery_content);
				discovery_gallery = (ChangeableGridGallery) itemView.findViewById(R.id.discovery_gallery);
				text_comments = (TextView) itemView.findViewById(R.id.text_comments);
				// The shared row layout has comment, resend and delete controls that this list
				// hides, and the like control is pinned to the parent's right edge with no right
				// margin.
				text_comments.setVisibility(View.GONE);
				text_zan = (TextView) itemView.findViewById(R.id.text_zan);
				text_resend = (TextView) itemView.findViewById(R.id.text_resend);
				text_resend.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text_zan.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.rightMargin = 0;
				text_zan.setLayoutParams(params);
				text_delete = (TextView) itemView.findViewById(R.id.text_delete);
				text_delete.setVisibility(View.GONE);
				micro_video_area = (RelativeLayout) itemView.findViewById(R.id.micro_video_area);
				micro_video_icon = (PTDraweeView) itemView.findViewById(R.id.micro_video_icon);
			}
		}

	}

	/**
	 * Comment i is shown at adapter position i, or i + 1 when a header exists.
	 */
	private Comment[] mTopicDetails;
	/**
	 * Blank spacer created by setHeaderHeight; it stays null until that call.
	 */
	private View mHeadView;
	private ProductDetailsFragment mFragment;
	private String mPid;
	/**
	 * Maps an adapter position to the height a comment row measured when it was last bound;
	 * entries are added or overwritten on bind and never removed here.
	 */
	private HashMap<Integer, Integer> mHeightMap = new HashMap<Integer, Integer>();
	/**
	 * Height the list should fill, set by updateHeight; the footer padding makes up any
	 * difference.
	 */
	private int mTotalHeight;
	private View mFooterView;
	private boolean mGotoDetails = true;

	private RecyclerView.Adapter<ProductCommentsViewHolder> mAdapter = new RecyclerView.Adapter<ProductCommentsViewHolder>() {

		@Override
		public int getItemCount() {
			// One extra item for the footer and one for the header if present; for example, 3
			// comments with a header gives 5 items: header at 0, comments at 1 to 3, footer at 4.
			final int sizeOf = CollectionUtils.sizeOf(mTopicDetails);
			return sizeOf + 1 + (mHeadView == null ? 0 : 1);
		}

		@Override
		public int getItemViewType(int position) {
			if (mHeadView != null && position == 0) {
				return TYPE_EMPTY_HEAD;
			} else {
				// The footer is always the last position, so with no header and no comments
				// position 0 is the footer.
				if (position == getItemCount() - 1) {
					return TYPE_FOOT;
				}
				return TYPE_COMMENT;
			}
		}

		@Override
		public ProductCommentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			if (viewType == TYPE_EMPTY_HEAD) {
				// Every header holder wraps the same mHeadView instance.
				view = mHeadView;
			} else if (viewType == TYPE_FOOT) {
				// The footer view is kept in a field so onBindViewHolder can measure and pad it;
				// each newly created footer replaces the reference.
				mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.template_empty, parent, false);
				view = mFooterView;
			} else {
				view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_discovery, parent, false);
			}
			return new ProductCommentsViewHolder(view, viewType);
		}

		@Override
		public void onBindViewHolder(final ProductCommentsViewHolder holder, int position) {
			if (mHeadView != null && position == 0) {
				return;
			}
			final int headerHeight;
			if (position == getItemCount() - 1) {
				// Padding is cleared before measuring so the measured height excludes padding from
				// an earlier bind; this branch reads mHeadView, so setHeaderHeight must have run
				// first.
				mFooterView.setPadding(0, 0, 0, 0);
				mFooterView.measure(View.MeasureSpec.makeMeasureSpec(UiHelper.getScreenWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				// A count of 2 means header plus footer with zero comments, so the footer shows
				// the empty message; with total 1000, header 300 and footer 120, the bottom
				// padding becomes 580.
				if (mAdapter.getItemCount() == 2) {
					mFooterView.setVisibility(View.VISIBLE);
					mFooterView.findViewById(R.id.text_empty_msg);
					((TextView) mFooterView.findViewById(R.id.text_empty_msg)).setText("快来发布第一条看法吧");
					if (mTotalHeight > (mHeadView.getHeight() + mFooterView.getMeasuredHeight())) {
						mFooterView.setPadding(0, 0, 0, mTotalHeight - mHeadView.getHeight() - mFooterView.getMeasuredHeight());
					}
					PTLog.d(TAG, "invisible headerHeight " + mHeadView.getHeight());
				} else {
					PTLog.d(TAG, "invisible gone " + mHeadView.getHeight() + " mTotalHeight : " + mTotalHeight + "  mFooterView.getHeight " + UiHelper.getNatureHeight(mFooterView) + "getBodyHeight : "
							+ getBodyHeight());
					int footerHeight = UiHelper.getNatureHeight(mFooterView);
					// Example: total 1000, header 300, footer 50. Body 400 gives padding 1000 -
					// 400 - 300 - 50 = 250, while body 800 exceeds the total and gives padding
					// -50, which cancels the footer's own height.
					if (getBodyHeight() + mHeadView.getHeight() > mTotalHeight) {
						mFooterView.setPadding(0, 0, 0, -footerHeight);// 如果长度超出，则填充一个负的footHeight
																		// ；
					} else {
						mFooterView.setPadding(0, 0, 0, mTotalHeight - getBodyHeight() - mHeadView.getHeight() - footerHeight);
					}
					// INVISIBLE, unlike GONE, keeps the padded footer in the layout so it still
					// fills the space.
					mFooterView.setVisibility(View.INVISIBLE);
				}
				return;
			}
			// Despite its name, headerHeight holds the comment array index, which is the position
			// shifted back by one when a header occupies position 0.
			headerHeight = mHeadView == null ? position : (position - 1);
			Comment comment = mTopicDetails[headerHeight];

			// set icon
			UiHelper.updatePortrait(holder.sv_user_icon, comment.getPortrait().getUrl());
			holder.user_title.setText(comment.getNickname());

			// Holders are recycled, so the video area is hidden first and shown again only when
			// this comment has a video.
			holder.micro_video_area.setVisibility(View.GONE);
			if (comment.getVideo() != null) {
				holder.micro_video_area.setVisibility(View.VISIBLE);
				if (comment.getVideo() != null) {
					UiHelper.setDraweeUrl(holder.micro_video_icon, comment.getVideo().getVideo_icon().getUrl());
				}
				holder.micro_video_area.setTag(comment.getVideo());
				holder.micro_video_area.setOnClickListener(onMicroVideoOnclickListener);
			}
			// Role "2" shows the role icon, and it also shows the role note when that note is
			// non-empty.
			if ("2".equals(comment.getRole())) {
				holder.iv_user_role.setVisibility(View.VISIBLE);
			} else {
				holder.iv_user_role.setVisibility(View.GONE);
			}
			String rolenote = comment.getRolenote();
			if ("2".equals(comment.getRole()) && rolenote != null && rolenote.length() != 0) {
				holder.user_role.setVisibility(View.VISIBLE);
				holder.user_role.setText(rolenote);
			} else {
				holder.user_role.setVisibility(View.GONE);
			}
			holder.discovery_date.setText(TimeUtils.formatTime(comment.getAdd_time()));
			UiHelper.updateGridGallery(holder.discovery_gallery, comment.getPics());
			holder.discovery_content.setText(comment.getContent());
			// The row is measured at full screen width with unbounded height so its natural height
			// can be stored for getBodyHeight.
			holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(UiHelper.getScreenWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			PTLog.d(TAG, "bind at position : " + position + " with height : " + holder.itemView.getMeasuredHeight());
			mHeightMap.put(position, holder.itemView.getMeasuredHeight());
			final String zan_text = StringUtils.formatCount(comment.getZan());
			holder.text_zan.setText(zan_text);
			if (comment.is_zan()) {
				UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_23);
				holder.text_zan.setTextColor(Color.rgb(255, 110, 17));
			} else {
				UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_22);
				holder.text_zan.setTextColor(Color.rgb(100, 100, 100));
			}
			// The like count and icon change locally on every click that sends a request, without
			// waiting for the request result.
			holder.text_zan.setOnClickListener(new LimitClickListener() {
				@Override
				public void onAbstractClick(View v, int clickTimes) {
					// Odd click counts send the like request. Even counts (a tap while the request is
					// pending) only finish the click and change nothing.
					if (clickTimes % 2 != 0) {// 每次点击都有效，单次生效

						ProductsApi.get().like("2", comment.getUid(), comment.getId(), mPid, new ProductsApi.LikeListener() {
							@Override
							public void onLikeResult(int status) {
								onFinish(holder.text_zan);
							}
						});
					} else {
						onFinish(holder.text_zan);
						return;
					}
					// The Comment object itself is toggled, so a later rebind of this position
					// shows the new count and icon.
					if (comment.is_zan()) {
						comment.setZan(comment.getZan() - 1);
						comment.setIs_zan(false);
					} else {
						comment.setZan(comment.getZan() + 1);
						comment.setIs_zan(true);
					}
					String zan_text = StringUtils.formatCount(comment.getZan());
					// Counts of one digit get a leading space, for example 5 is shown as " 5".
					if (comment.getZan() > 9) {
						holder.text_zan.setText(zan_text);
					} else {
						holder.text_zan.setText(" " + zan_text);
					}
					if (comment.is_zan()) {
						UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_23);
						holder.text_zan.setTextColor(Color.rgb(255, 110, 17));
					} else {
						UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_22);
						holder.text_zan.setTextColor(Color.rgb(100, 100, 100));
					}
				}

				@Override
				public boolean ifDelayClick(View v) {
					return true;
				}
			});

			// set touch: click
			// 针对图标点击过程事件的监听
			holder.sv_user_icon.setOnTouchListener(new OnTouchListener() {
				// Set on down and cleared on cancel, so an up that follows a cancelled gesture
				// does not navigate; returning true for every action keeps the whole gesture on
				// the icon.
				private boolean mIfDown = false;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mIfDown = true;
						return true;
					case MotionEvent.ACTION_CANCEL:
						mIfDown = false;
						return true;
					case MotionEvent.ACTION_UP:
						if (mIfDown) {
							Bundle bundle = new Bundle();
							bundle.putString("person", comment.getUid());
							// Opens the commenter's personal page, passing their uid under the
							// "person" key.
							FragmentContainerActivity.startFragment(getContext(), PersonalDiscoveryFragment.class.getName(), bundle);
						}
						mIfDown = false;
						return true;
					default:
						return true;

					}
				}

			});
			// Only comments whose uid matches the current user's get a row click, which opens a
			// menu with delete and cancel.
			if (comment.getUid().equals(UserUtils.getUid())) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						View contentView = View.inflate(getContext(), R.layout.layout_product_detail_submenu, null);
						// The menu is shown against this list's parent view.
						final BottomDialog dialog = new BottomDialog(getContext(), (View) getParent(), contentView);
						dialog.show();
						contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// Delete needs a second confirmation dialog; the first dialog is
								// dismissed before the second one opens.
								BottomDialog dialog2 = new BottomDialog(getContext(), (View) getParent(), new com.dratavia.widgets.BottomDialogCallback() {

									@Override
									public String getLabelText() {
										return "确定删除这条评论吗?";
									}

									@Override
									public String getOkText() {
										return "删除";
									}

									@Override
									public String getCancelText() {
										return "取消";
									}

									@Override
									public void onOkClicked(final BottomDialog dlg) {
										// The confirmation dialog stays open until the delete
										// request reports back.
										ProductsApi.get().delete(mPid, comment.getId(), new RestApi.StatusListener() {

											@Override
											public void onActionResult(boolean intermediate, boolean success, Integer response) {
												if (success) {
													// On success control passes to the fragment's
													// onResume, and on failure a network-error toast is
													// shown.
													mFragment.onResume();
												} else {
													PTToast.show("删除失败，请检查网络后重试");
												}
												// The dialog is dismissed on both success and
												// failure.
												dlg.dismiss();
											}
										});
									}

									@Override
									public void onCancelClicked(BottomDialog dialog) {
										dialog.dismiss();
									}

								});
								dialog2.show();
							}
						});
						contentView.findViewById(R.id.cancel_item).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				});
			} else {
				// Cleared explicitly because a recycled holder may still carry an own-comment
				// listener.
				holder.itemView.setOnClickListener(null);
			}

		}

		// One listener is shared by every row; it reads the MicroVideo from the tag set at bind
		// time and starts the player with that video's url.
		OnClickListener onMicroVideoOnclickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				MicroVideo video = (MicroVideo) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString("url", video.getVideo());
				ActivityLauncher.startActivity((Activity) getContext(), VideoPlayActivity.class, bundle);
			}
		};
	};

	public ProductCommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The adapter is attached in this constructor, which the other two constructors chain
		// into.
		setAdapter(mAdapter);
	}

	public ProductCommentListView(Context context) {
		this(context, null);
	}

	public ProductCommentListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The first call creates the spacer and notifies the adapter because the item count grows by
	 * one; later calls only change the spacer's layout height.
	 */
	public void setHeaderHeight(int headerHeight) {
		if (mHeadView == null) {
			mHeadView = new View(getContext());
			mHeadView.setMinimumHeight(headerHeight);
			mHeadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
			getAdapter().notifyDataSetChanged();
		} else {
			RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) mHeadView.getLayoutParams();
			rlp.height = headerHeight;
			mHeadView.setLayoutParams(rlp);
		}
	}

	/**
	 * Stores the fragment and product id used by the delete and like requests, then rebinds every
	 * row with the new comments.
	 */
	public void setData(ProductDetailsFragment fragment, Comment[] topics, String pid) {
		mFragment = fragment;
		mPid = pid;
		mTopicDetails = topics;
		mAdapter.notifyDataSetChanged();
	}

	public void updateHeight(int height) {
		// The target height is the given height minus the post-comment dimension; for example,
		// 1200 minus 120 gives 1080, and the view is resized to that value.
		mTotalHeight = height - getResources().getDimensionPixelSize(R.dimen.post_comment_height);
		UiHelper.updateViewHeight(this, mTotalHeight);
		getAdapter().notifyDataSetChanged();
	}

	/**
	 * Sums the heights of rows bound so far, skipping key 0 as the header and the last position as
	 * the footer.
	 */
	private int getBodyHeight() {
		int totalHeight = 0;
		for (int key : mHeightMap.keySet()) {
			// 过滤掉头和尾
			if (key > 0 && key < getAdapter().getItemCount() - 1) {
				totalHeight += mHeightMap.get(key);
				PTLog.d(TAG, "key : " + key + " height : " + mHeightMap.get(key));
			}
		}
		PTLog.d(TAG, "total height : " + totalHeight);
		return totalHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// A disabled list consumes no touch events, so it neither scrolls nor reacts to touch.
		if (!isEnabled()) {
			return false;
		}
		return super.onTouchEvent(e);
	}
}
