/*
 * Shows one discussion topic as a list. A header holds cover images, title, note and two tabs,
 * plus rows of related trials for type-1 topics; below it comes one row per Discovery post.
 * TopicDetailAdapter creates both kinds of holder: bindHeader fills the header from the
 * ThemeDetails given to setHeaderData, and onBindContent fills the rows from the list given to
 * setData. Row controls open detail, profile, product, topic, article, video and repost screens,
 * while the like and delete controls call DiscoveryApi and change the shared list in place. Paging
 * is delegated: onLoadMore asks the registered Listener for more rows, and the header tabs switch
 * the ViewPager given through setViewPager.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.post.PostActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.MicroVideo;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.TimeUtils;
import com.dratavia.happykids.utils.TransitionHelper;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.happykids.widgets.ImageBrowser;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.LimitClickListener;
import com.dratavia.widgets.PTAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicDetailsListView extends PTListView {
	/**
	 * Tab of this list: 1 or 2. It decides which header tab is highlighted and is passed back in
	 * onLoadMore. The XML constructors leave the default 1.
	 */
	private int type = 1;
	private Listener mListener;
	private TopicDetailAdapter mAdapter;
	/**
	 * Backing list for the content rows. setData replaces it by reference and the delete handler
	 * removes from it, so the caller's list changes too.
	 */
	private ArrayList<Discovery> discoveries = new ArrayList<Discovery>();
	private LayoutInflater inflater = null;
	private VideoOnclickListener mVideoOnclickListener;
	private DiscoveryApi mDiscoveryApi;
	/**
	 * Read in onBindContent: when true, each row bound from then on gets a touch listener on its
	 * user area. Rows already bound keep what they had.
	 */
	private boolean userTouchEnable = true;
    /**
     * The header tab handlers call setCurrentItem on this with no null check, so setViewPager must
     * run before a tab can be tapped.
     */
    private ViewPager viewPager = null;

	public void setViewPager(ViewPager viewPagerP){
		viewPager = viewPagerP;
	}

	/**
	 * Only the Activity constructor sets this, and the related-trial row listener launches through
	 * it. With the XML constructors those rows have no activity to start from.
	 */
	private Activity activity;
	/**
	 * type is assigned only after the delegated constructor has created and attached the adapter.
	 * The header holder reads type when it is created, so the value must be in place before that
	 * happens.
	 */
	public TopicDetailsListView(Activity context, int type) {
		this(context, null, 0);
		this.type = type;
		activity = context;
	}

	/**
	 * Shared by every related-trial row built in bindHeader. Each row's tag holds its trial id,
	 * which is sent as trial_id to the trial detail screen.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("trial_id", String.valueOf(v.getTag()));
			ActivityLauncher.startActivity(activity,
					KidsTryDetailActivity.class, bundle);
		}
	};

	public TopicDetailsListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopicDetailsListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		// Kept for bindHeader, which creates it again if it is null.
		this.inflater = LayoutInflater.from(context);
		// The adapter is built and attached here, so setData and setHeaderData can notify it at
		// any later point.
		mAdapter = new TopicDetailAdapter(this);
		setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mDiscoveryApi = new DiscoveryApi();

	}

	/**
	 * Keeps the given list itself, not a copy, and redraws all rows. The next onLoadMore reports
	 * this list's size.
	 */
	public void setData(ArrayList<Discovery> discoveries) {
		this.discoveries = discoveries;
		mAdapter.notifyDataSetChanged();
	}

	public void setVideoOnclickListener(VideoOnclickListener listener) {
		mVideoOnclickListener = listener;
	}

	public void setUserTouchEnable(boolean enable) {
		userTouchEnable = enable;
	}

	public static interface VideoOnclickListener {
		public void Onclick(String url);
	}

	/**
	 * Implemented by the owner to fetch the next page. curpage is the number of rows already
	 * loaded and type is the tab value.
	 */
	public interface Listener {
		public void onLoadMore(int curpage, int type);
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public TopicDetailAdapter getDetailAdapter() {
		return mAdapter;
	}

	/**
	 * Holds the header views. Its constructor reads the outer type at the moment the holder is
	 * created and styles the tabs from it.
	 */
	private class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {

		private ImageBrowser imageBrowser = null;
		private TextView tvTitle = null;
		private TextView tvContent = null;
		private LinearLayout relations = null;
		private LinearLayout relationsHeader = null;
		private TextView tabLeft = null;
		private TextView tabRight = null;
		private View tabIndicator1 = null;
		private View tabIndicator2 = null;
		public DetailsHeaderViewHolder(View rootView) {
			super(rootView);
			imageBrowser = (ImageBrowser) rootView.findViewById(R.id.topic_title_pics);
			tvTitle = (TextView) rootView.findViewById(R.id.topic_title);
			tvContent = (TextView) rootView.findViewById(R.id.topic_content);
			relationsHeader = (LinearLayout) rootView.findViewById(R.id.relations_layout);
			relations = (LinearLayout) rootView.findViewById(R.id.relations);
			tvContent = (TextView) rootView.findViewById(R.id.topic_content);

			tabLeft = (TextView) rootView.findViewById(R.id.tab_left_1);
			tabRight = (TextView) rootView.findViewById(R.id.tab_right_1);
			tabIndicator1= rootView.findViewById(R.id.tab_indicator_1);
			tabIndicator2= rootView.findViewById(R.id.tab_indicator_2);
			// Type 1 highlights the left tab and lets the right tab jump the ViewPager to page 1.
			// Type 2 does the reverse, jumping to page 0. The active tab gets no listener, and any
			// other type leaves both tabs unstyled and without listeners.
			if (type == 1) {
				tabLeft.setTextColor(getResources().getColor(R.color.product_tab_color_enabled));
				tabRight.setTextColor(getResources().getColor(R.color.sub_text_color));
				tabIndicator1.setVisibility(View.VISIBLE);
				tabRight.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) {
							viewPager.setCurrentItem(1,false);
					}
				});
			}else if(type == 2){
				tabRight.setTextColor(getResources().getColor(R.color.product_tab_color_enabled));
				tabLeft.setTextColor(getResources().getColor(R.color.sub_text_color));
				tabIndicator2.setVisibility(View.VISIBLE);
				tabLeft.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) {
							viewPager.setCurrentItem(0,false);
					}
				});
			}
			
		}
	}
	/**
	 * Holds every view of a discovery row, including the optional video, article, repost, product
	 * and topic areas. onBindContent shows or hides these for each row.
	 */
	private class DetailsViewHolder extends RecyclerView.ViewHolder {
		TextView discovery_rel_content ;
		ImageView discovery_rel_icon ;
		LinearLayout discovery_rel_area;
		
		RelativeLayout micro_video_area;
		PTDraweeView micro_video_icon;
		RelativeLayout micro_video_area2;
		PTDraweeView micro_video_icon2;
		TextView text_resend ;
		TextView source_user ;
		View user_area ;
		SimpleDraweeView sv_user_icon ;
		ImageView iv_user_role ;
		TextView user_title;
		TextView user_role;
		TextView discovery_date;
		TextView discovery_content;
		TextView text_comments ;
		TextView text_zan ;
		ChangeableGridGallery discovery_gallery ;
		TextView text_delete;
		LinearLayout article_content_area;
		ChangeableGridGallery resend_gallery;
		LinearLayout topic_rel_area;
		ImageView topic_rel_icon ;
		TextView topic_rel_content ;
		
		LinearLayout article_area;
		TextView article_title;
		TextView article_desc;
		TextView article_agerange;
		PTDraweeView article_icon;
		
		public DetailsViewHolder(View itemView) {
			super(itemView);
			micro_video_area = (RelativeLayout) itemView.findViewById(R.id.micro_video_area);
			micro_video_icon =(PTDraweeView) itemView.findViewById(R.id.micro_video_icon);
			micro_video_area2 = (RelativeLayout) itemView.findViewById(R.id.micro_video_area2);
			micro_video_icon2 =(PTDraweeView) itemView.findViewById(R.id.micro_video_icon2);
			text_resend = (TextView) itemView.findViewById(R.id.text_resend) ;
			source_user = (TextView) itemView.findViewById(R.id.source_user) ;
			user_area =itemView. findViewById(R.id.user_area) ;
			sv_user_icon = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon) ;
			iv_user_role = (ImageView) itemView.findViewById(R.id.iv_user_role) ;
			user_title =(TextView) itemView. findViewById(R.id.user_title) ;
			user_role = (TextView) itemView.findViewById(R.id.user_role) ;
			discovery_date =(TextView) itemView. findViewById(R.id.discovery_date) ;
			discovery_content = (TextView) itemView.findViewById(R.id.discovery_content) ;
			text_comments = (TextView) itemView.findViewById(R.id.text_comments) ;
			text_zan = (TextView) itemView.findViewById(R.id.text_zan) ;
			discovery_gallery = (ChangeableGridGallery) itemView.findViewById(R.id.discovery_gallery) ;
			text_delete = (TextView) itemView.findViewById(R.id.text_delete) ;
			article_content_area = (LinearLayout) itemView.findViewById(R.id.article_content_area) ;
			resend_gallery = (ChangeableGridGallery) itemView.findViewById(R.id.resend_gallery) ;

			discovery_rel_area = (LinearLayout) itemView.findViewById(R.id.discovery_rel_area) ;
			discovery_rel_icon = (ImageView) itemView.findViewById(R.id.discovery_rel_icon) ;
			discovery_rel_content = (TextView) itemView.findViewById(R.id.discovery_rel_content) ;

			topic_rel_area = (LinearLayout) itemView.findViewById(R.id.topic_rel_area) ;
			topic_rel_icon = (ImageView) itemView.findViewById(R.id.topic_rel_icon) ;
			topic_rel_content = (TextView) itemView.findViewById(R.id.topic_rel_content) ;
			
			article_area = (LinearLayout) itemView.findViewById(R.id.article_area) ;
			article_title = (TextView) itemView.findViewById(R.id.article_title) ;
			article_desc = (TextView) itemView.findViewById(R.id.article_desc) ;
			article_agerange = (TextView) itemView.findViewById(R.id.article_accept) ;
			article_icon = (PTDraweeView) itemView.findViewById(R.id.article_icon) ;
		}
	}
	/**
	 * Clickable nickname span used in repost chains. A tap opens the profile of uid in
	 * PersonalDiscoveryFragment. The text is drawn in the relation color with no underline.
	 */
	class MySpan extends ClickableSpan {
		String uid;
		MySpan (String uid){
			this.uid = uid;
		}
		@Override
		public void onClick(View widget) {
		    Bundle b = new Bundle();
	    	b.putString("person", uid);
	    	FragmentContainerActivity.startFragment(getContext(), PersonalDiscoveryFragment.class.getName(), b);
		}

		@Override public void updateDrawState(TextPaint ds) {
			   ds.setUnderlineText(false);  
			   ds.setColor(getResources().getColor(R.color.discovery_relative_color));
			  }
	}
	
	/**
	 * Adapter with exactly one header (getHeaderCount returns 1) and one content row per entry in
	 * discoveries. The click listener fields are created once per adapter and shared by all rows.
	 * Each one reads the row's Discovery from the tapped view's tag, which onBindContent sets
	 * before attaching it.
	 */
	public class TopicDetailAdapter extends PTAdapter<DetailsHeaderViewHolder, DetailsViewHolder> {
		private View headerView = null;
		private ThemeDetails details = null;
		private DetailsHeaderViewHolder headerHolder = null;
		/**
		 * Opens the video player with the URL of the MicroVideo stored in the tapped video area's
		 * tag.
		 */
		View.OnClickListener onMicroVideoOnclickListener = new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MicroVideo video = (MicroVideo)v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString("url",video.getVideo());
				ActivityLauncher.startActivity((Activity) getContext(), VideoPlayActivity.class, bundle);
			}
		};
		
		/**
		 * Asks for confirmation in a BottomDialog anchored to the list's parent. On OK it calls
		 * DiscoveryApi.delete. Success removes that Discovery and refreshes the adapter; failure
		 * shows a network error toast. The dialog is closed in both cases, and Cancel only closes
		 * it.
		 */
		View.OnClickListener deleteOnclickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Discovery discovery = (Discovery)v.getTag();
				new BottomDialog(getContext(), (View)getParent(), new com.dratavia.widgets.BottomDialogCallback(){
					
					@Override
					public String getLabelText(){
						return "确定删除这条发现吗?";
					};
					
					@Override
					public String getOkText(){
						return "删除";
					};
					
					@Override
					public String getCancelText(){
						return "取消";
					};
					
					@Override
					public void onOkClicked(final BottomDialog dialog) {
						mDiscoveryApi.delete(discovery.getId(), new RestApi.StatusListener(){
							@Override
							public void onActionResult(boolean intermediate, boolean success, Integer response) {
								if(success){
									// remove matches by equals on the list shared with the caller.
									// The row disappears on the refresh that follows.
									discoveries.remove(discovery);
									getAdapter().notifyDataSetChanged();
								} else {
									PTToast.show("删除失败，请检查网络后重试");
								}
								dialog.dismiss();
							}
						});
					}
					
					@Override
					public void onCancelClicked(final BottomDialog dialog) {
						dialog.dismiss();
					}
				}).show();
			}
		};
		
		
		public TopicDetailAdapter(PTListView listView) {
			super(listView);
		}
		
		/**
		 * Opens TopicDetailsFragment for the row's discussion. onBindContent attaches this only
		 * when that discussion is non-null.
		 */
		View.OnClickListener topicOnclickListener = new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Discovery discovery = (Discovery)v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString("did", discovery.getDiscussion().getDiscussion_id());
				FragmentContainerActivity.startFragment(getContext(), TopicDetailsFragment.class.getName(), bundle);
			}
		};
		
		/**
		 * A repost (is_reprint "1") whose source has status "0" only shows a toast. Every other
		 * row records statistic 3105 and opens DiscoveryDetailFragment with its own id.
		 */
		View.OnClickListener itemOnclickListener = new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Discovery discovery = (Discovery)v.getTag();
		    	if("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())){
		    		PTToast.show("原文已删除或关闭,无法查看详情");
		    		return;
		    	}
				StatisticHelper.postStatistic(3105);
		    	Bundle bundle = new Bundle();
		    	bundle.putString("fid", discovery.getId());
		    	FragmentContainerActivity.startFragment(getContext(), DiscoveryDetailFragment.class.getName(), bundle);
			}
		};
		/**
		 * Uses the same closed-source check as the row click. A linked article opens
		 * ArticleDetailFragment with its id and, when not on the debug host, logs an analytics
		 * event keyed by the article title. Otherwise the repost's source discovery is opened.
		 * This listener is attached only when link or reprint exists, so the else branch always
		 * has a reprint.
		 */
		View.OnClickListener articleAreaOnclickListener = new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Discovery discovery = (Discovery)v.getTag();
		    	if("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())){
		    		PTToast.show("原文已删除或关闭");
		    		return;
		    	}

		    	if(discovery.getLink() != null && !ApiConstants.DEBUG_HOST){
			    	HashMap<String,String> map = new HashMap<String,String>();
			    	map.put("由发现进入", discovery.getLink().getTitle());
			    	MobclickAgent.onEvent(getContext(), "article_click", map );
		    	}
				StatisticHelper.postStatistic(3104);
		    	if(discovery.getLink() != null){
		    		Bundle bundle = new Bundle();
		    		bundle.putString("id",discovery.getLink().getId());
		    		FragmentContainerActivity.startFragment(getContext(), ArticleDetailFragment.class.getName(), bundle);
		    	}else{
		    		Bundle bundle = new Bundle();
		    		bundle.putString("fid", discovery.getReprint().getSource_found_fid());
		    		FragmentContainerActivity.startFragment(getContext(), DiscoveryDetailFragment.class.getName(), bundle);
		    	}
			}
		};
		
		
		
		
		/**
		 * Works like the row click but adds goto_comments=true, so the detail screen starts at the
		 * comments. The closed-source check shows its own message.
		 */
		View.OnClickListener commentOnclickListener = new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Discovery discovery = (Discovery)v.getTag();
		    	if("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())){
		    		PTToast.show("原文已删除或关闭，无法评论");
		    		return;
		    	}
		    	Bundle bundle = new Bundle();
		    	bundle.putString("fid", discovery.getId());
		    	bundle.putBoolean("goto_comments", true);
		    	FragmentContainerActivity.startFragment(getContext(), DiscoveryDetailFragment.class.getName(), bundle);
			}
		};
		
		/**
		 * Attached only for products with status 1. Records statistic 3103, then opens
		 * ProductDetailFragment with the product id.
		 */
		View.OnClickListener discoveryRelAreaOnClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticHelper.postStatistic(3103);
				Discovery discovery = (Discovery)v.getTag();
                Bundle bundle = new Bundle() ;
                bundle.putString("pid", discovery.getProduct().getId()) ;
                FragmentContainerActivity.startFragment(getContext(), ProductDetailFragment.class.getName(), bundle);

			}
		};
		
		@Override
		public DetailsHeaderViewHolder onCreateHeaderHolder(ViewGroup parent) {
			// Inflated with no parent. The view and the holder are kept so that setHeaderData can
			// bind the header directly and invalidate it.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_details_header, null);
			headerView = view;
			
			
			headerHolder = new DetailsHeaderViewHolder(view);
			return headerHolder;
		}

		

		@Override
		public DetailsViewHolder onCreateContentHolder(ViewGroup parent) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_discovery, parent, false);
			return new DetailsViewHolder(view);
		}


		/**
		 * details stays null until setHeaderData runs; until then bindHeader only hides the
		 * relations block.
		 */
		@Override
		public void onBindHeader(DetailsHeaderViewHolder holder,
				int position) {
			bindHeader(holder, details);
		}

		@Override
		public void onBindContent(final DetailsViewHolder holder,
				final int position) {
			// position counts content rows only, so it indexes discoveries directly.
			final Discovery discovery = discoveries.get(position);
			UiHelper.updatePortrait(holder.sv_user_icon, discovery.getPortrait().getUrl());
			holder.user_title.setText(discovery.getNickname());
			// The role badge appears only for role "2".
			holder.iv_user_role.setVisibility(("2".equals(discovery.getRole())) ? View.VISIBLE : View.GONE);
			String rolenote = discovery.getRolenote();
			String mKidsInfo = getKidsInfo(discovery);
			holder.user_role.setVisibility(View.VISIBLE);
			// Example: rolenote "X" with kids info "Y" gives "X/Y"; an empty rolenote gives just
			// "Y".
			holder.user_role.setText( TextUtils.isEmpty(rolenote) ? mKidsInfo : rolenote+"/"+mKidsInfo );
			holder.discovery_gallery.setVisibility(View.VISIBLE);
			holder.discovery_date.setText(TimeUtils.formatTime(discovery.getAdd_time()));
			UiHelper.updateGridGallery(holder.discovery_gallery, discovery.getPics());

			// Holders are recycled, so these optional parts are hidden first. Only the branches
			// below that need them show them again.
			holder.micro_video_area.setVisibility(View.GONE);
			holder.micro_video_area2.setVisibility(View.GONE);
			holder.source_user.setVisibility(View.GONE);
			holder.resend_gallery.setVisibility(View.GONE);

			// A video inside a repost that has a source user uid goes into the second video area;
			// any other video uses the first. The MicroVideo becomes the tag that
			// onMicroVideoOnclickListener reads.
			if(discovery.getVideo() != null) {
				if(discovery.getReprint() != null && !TextUtils.isEmpty(discovery.getReprint().getSoucer_user_uid())){
					holder.micro_video_area2.setVisibility(View.VISIBLE);
					UiHelper.setDraweeUrl(holder.micro_video_icon2, discovery.getVideo().getVideo_icon().getUrl());
					holder.micro_video_area2.setTag(discovery.getVideo());
					holder.micro_video_area2.setOnClickListener(onMicroVideoOnclickListener);
				} else {
					holder.micro_video_area.setVisibility(View.VISIBLE);
					UiHelper.setDraweeUrl(holder.micro_video_icon, discovery.getVideo().getVideo_icon().getUrl());
					holder.micro_video_area.setTag(discovery.getVideo());
					holder.micro_video_area.setOnClickListener(onMicroVideoOnclickListener);
				}
			}
			// The text comes from one of three cases. A link shows the article card. A reprint
			// with is_reprint "1" shows the source card with the source pictures. Anything else
			// shows the plain note with the article card hidden.
			if(discovery.getLink() != null){
				holder.article_area.setVisibility(View.VISIBLE);
				holder.article_content_area.setVisibility(View.VISIBLE);
				holder.article_title.setText(discovery.getLink().getTitle());
				holder.article_desc.setText(discovery.getLink().getSubtitle());
				holder.article_agerange.setText("适用年龄："+discovery.getLink().getAge_range());
				UiHelper.setDraweeUrl(holder.article_icon, discovery.getLink().getIcon().getUrl());
				// With no source user on the link, the content is a fixed new-article line.
				// Otherwise the source user's nickname and note head the card, and the content
				// becomes the decoded repost chain.
				if(TextUtils.isEmpty(discovery.getLink().getSoucer_user_uid())){
					holder.discovery_content.setText("我刚发表了一篇新文章");
				}else {
					String note = discovery.getLink().getSource_found_note();
					if(note == null){
						note = "我刚发表了一篇新文章";
					}
					Spanned content = Html.fromHtml("<font color='#3178bd'>" + discovery.getLink().getSoucer_user_nickname() + ":</font>"+note);
					holder.source_user.setVisibility(View.VISIBLE);
					holder.source_user.setText(content);
					// reprint_note is Base64 of a JSON object whose data array lists the chain
					// entries, each with nickname, note and uid. Entry 0 adds only its note. Each
					// later entry adds nickname plus note, and its nickname becomes a MySpan.
					String s = new String(Base64.decode(discovery.getLink().getReprint_note().getBytes(), Base64.DEFAULT));

					JSONObject obj = JSONObject.parseObject(s);
					JSONArray array = obj.getJSONArray("data");

					SpannableStringBuilder builder = new SpannableStringBuilder();
					int length = 0;
					// length tracks the builder's end. Example with data
					// [{note:"a"},{nickname:"Bo",note:":hi"}]: after entry 0 the text is "a" and
					// length is 1; entry 1 appends "Bo:hi", sets a span from 1 to 3 over "Bo", and
					// length becomes 6.
					for (int n = 0; n < array.size(); n++) {
						JSONObject item = array.getJSONObject(n);
						String nick = item.getString("nickname");
						String tnote = item.getString("note");
						String uid = item.getString("uid");
						if (n == 0) {
							builder.append(tnote);
							length += tnote.length();
						} else {
							builder.append(nick + tnote);
							builder.setSpan(new MySpan(uid), length, length + nick.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
							length += nick.length() + tnote.length();
						}
					}
					// LinkMovementMethod is what lets the MySpan nicknames receive taps.
					holder.discovery_content.setMovementMethod(LinkMovementMethod.getInstance());
					holder.discovery_content.setText(builder);
				}
			}else if(discovery.getReprint() != null){
				// The repost case hides the row's own gallery and the article text area. It shows
				// the source pictures in resend_gallery instead.
				if("1".equals(discovery.getIs_reprint())){
					holder.article_area.setVisibility(View.VISIBLE);
					holder.discovery_gallery.setVisibility(View.GONE);
					holder.article_content_area.setVisibility(View.GONE);
					//原图
					holder.resend_gallery.setVisibility(View.VISIBLE);
					UiHelper.updateGridGallery(holder.resend_gallery,discovery.getReprint().getSource_found_pics()); 
					
					StringBuilder con_text = new StringBuilder();
					// The colored nickname prefix is left out for a blank nickname and a null note
					// adds nothing, so if both are missing the source line is empty.
					if(!StringUtils.isBlank(discovery.getReprint().getSoucer_user_nickname())){
						con_text.append("<font color='#3178bd'>"+discovery.getReprint().getSoucer_user_nickname()+":</font>");
					}
					if (discovery.getReprint().getSource_found_note() != null)
						con_text.append(discovery.getReprint().getSource_found_note());
					Spanned content = Html.fromHtml(con_text.toString());
					holder.source_user.setVisibility(View.VISIBLE);
					holder.source_user.setText(content);
					
					// Decodes the chain the same way as the link case, here from the reprint's
					// note.
					String s = new String(Base64.decode(discovery.getReprint().getReprint_note().getBytes(), Base64.DEFAULT));

					JSONObject obj = JSONObject.parseObject(s);
					JSONArray array = obj.getJSONArray("data");

					SpannableStringBuilder builder = new SpannableStringBuilder();
					int length = 0;
					for (int n = 0; n < array.size(); n++) {
						JSONObject item = array.getJSONObject(n);
						String nick = item.getString("nickname");
						String tnote = item.getString("note");
						String uid = item.getString("uid");
						if (n == 0) {
							builder.append(tnote);
							length += tnote.length();
						} else {
							builder.append(nick + tnote);
							builder.setSpan(new MySpan(uid), length, length + nick.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
							length += nick.length() + tnote.length();
						}
					}
					holder.discovery_content.setMovementMethod(LinkMovementMethod.getInstance());
					holder.discovery_content.setText(builder);
				}else {
					holder.article_area.setVisibility(View.GONE);
					holder.discovery_content.setText(discovery.getNote());
				}
			}else {
					holder.article_area.setVisibility(View.GONE);
					holder.discovery_content.setText(discovery.getNote());
			}
			
			String comment = String.valueOf(discovery.getCommentCount());
			holder.text_comments.setText(comment);
			holder.text_zan.setText(StringUtils.formatCount(discovery.getZan()));
			// A liked post gets the filled icon and orange text; otherwise it gets the plain icon
			// and gray text. The same choice is made again after each toggle below.
			if(discovery.is_zan()) {
				UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_23);
				holder.text_zan.setTextColor(Color.rgb(255, 110, 17));
			} else {
				UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_22);
				holder.text_zan.setTextColor(Color.rgb(100, 100, 100));
			}
			holder.text_zan.setTag(discovery);
			// A new listener is made on each bind. It closes over this row's Discovery and holder,
			// so the toggle edits the Discovery object held in the list.
			holder.text_zan.setOnClickListener(new LimitClickListener(){
				@Override
				public boolean ifDelayClick(View v){
					return true;
				}
				@Override
				public void onAbstractClick(View v, int count){
					// The like request is sent only for an odd count. For an even count onFinish
					// is called with no request and nothing else changes. The local zan count and state
					// below flip with each request sent, before any server reply.
					if(count%2 != 0) {
						mDiscoveryApi.like("1", discovery.getUid(), discovery.getId(), discovery.getId(), new DiscoveryApi.LikeListener() {
							@Override
							public void onLike(int status) {
								onFinish(holder.text_zan);
							}
						});
					} else {
						onFinish(holder.text_zan);
						return;
					}
					
					// The count moves by one and is_zan flips on the Discovery itself, so a later
					// rebind shows the new state. Example: zan 5 and not liked becomes 6 and
					// liked.
					if(discovery.is_zan()) {
						discovery.setZan(discovery.getZan() - 1);
						discovery.setIs_zan(false);
					} else {
						discovery.setZan(discovery.getZan() + 1);
						discovery.setIs_zan(true);
					}
					holder.text_zan.setText(StringUtils.formatCount(discovery.getZan()));
					if(discovery.is_zan()) {
						UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_23);
						holder.text_zan.setTextColor(Color.rgb(255, 110, 17));
					} else {
						UiHelper.setDrawableLeft(holder.text_zan, R.drawable.icons_18_22);
						holder.text_zan.setTextColor(Color.rgb(100, 100, 100));
					}
				}
			});
			
			holder.text_comments.setTag(discovery);
			holder.text_comments.setOnClickListener(commentOnclickListener);
			
			// Delete is offered only on posts whose uid matches the current user's uid.
			holder.text_delete.setVisibility(TextUtils.equals(discovery.getUid(), UserUtils.getUid()) ? View.VISIBLE : View.GONE);
			
			if(userTouchEnable) {
				holder.user_area.setOnTouchListener(new OnTouchListener() {

					private boolean mIfDown = false;
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// ACTION_UP falls through into ACTION_CANCEL, so the flag is cleared after
						// every tap. A tap counts only if this listener saw the DOWN. The uid is
						// read from the list, at the bind-time position, when the finger lifts.
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							mIfDown = true;
							break;
						case MotionEvent.ACTION_UP:
							if (mIfDown) {
								Bundle b = new Bundle();
								b.putString("person", discoveries.get(position).getUid());
								FragmentContainerActivity.startFragment(getContext(), PersonalDiscoveryFragment.class.getName(), b);
							}
						case MotionEvent.ACTION_CANCEL:
							mIfDown = false;
							break;
						}
						// 必须置true，否则之后的事件（如MotionEvent.ACTION_UP事件）无法获取
						return true;
					}
				});
			}
			
			holder.text_delete.setTag(discovery);
			holder.text_delete.setOnClickListener(deleteOnclickListener);
			
			
			// The topic chip is shown only for a non-null discussion. Its tag feeds
			// topicOnclickListener.
			if(discovery.getDiscussion() != null){
				holder.topic_rel_area.setVisibility(View.VISIBLE);
				holder.topic_rel_area.setTag(discovery);
				holder.topic_rel_area.setBackgroundResource(R.drawable.btn_relative_bg);
				holder.topic_rel_content.setText(discovery.getDiscussion().getTitle());
				holder.topic_rel_area.setOnClickListener(topicOnclickListener);
			}else {
				holder.topic_rel_area.setVisibility(View.GONE);
			}
			
			
			holder.itemView.setTag(discovery);
			holder.itemView.setOnClickListener(itemOnclickListener);
			
			// The article card listener is attached only here. When neither link nor reprint
			// exists the card is GONE, so a listener left on a recycled holder cannot receive
			// taps.
			if(discovery.getLink() != null || discovery.getReprint() != null){
				holder.article_area.setTag(discovery);
				holder.article_area.setOnClickListener(articleAreaOnclickListener);
			}
			
			// A long press offers to copy the content text as it is currently shown, including a
			// decoded repost chain.
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showCopyPopup(v, String.valueOf(holder.discovery_content.getText()));
					return true;
				}
			});
			
			holder.discovery_rel_area.setVisibility(View.GONE);
			// The product chip needs a product with an id. Status 1 shows a clickable chip with
			// the age range: title T, age_min 3, age_max 6 gives "T/适用年龄3-6". Any other status
			// shows the title in gray and removes the click.
			if (discovery.getProduct()!=null&&discovery.getProduct().getId()!=null) {
                holder.discovery_rel_area.setVisibility(View.VISIBLE);
                if(discovery.getProduct().getStatus() == 1){
                    holder.discovery_rel_icon.setImageResource(R.drawable.icons_18_13);
                    holder.discovery_rel_content.setTextColor(getResources().getColor(R.color.discovery_relative_color));
                    holder.discovery_rel_content.setText(discovery.getProduct().getTitle()+"/适用年龄"+discovery.getProduct().getAge_min()+"-"+discovery.getProduct().getAge_max());
                    holder.discovery_rel_area.setBackgroundResource(R.drawable.btn_relative_bg);
                    holder.discovery_rel_area.setTag(discovery);
                    holder.discovery_rel_area.setOnClickListener(discoveryRelAreaOnClickListener);

                }else{
                    holder.discovery_rel_icon.setImageResource(R.drawable.icons_18_14);
                    holder.discovery_rel_content.setTextColor(getResources().getColor(R.color.text_color_gray));
                    holder.discovery_rel_content.setText(discovery.getProduct().getTitle());
                    holder.discovery_rel_area.setBackgroundColor(Color.TRANSPARENT);
                    holder.discovery_rel_area.setOnClickListener(null);
                }
			}
			
			holder.text_resend.setTag(discovery);
			// Builds the arguments for the repost editor. type is "0" for reposting a repost or a
			// plain post and "1" for a linked article. reprint_fid is always this row's id, while
			// source_fid points at the original post.
			holder.text_resend.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					StatisticHelper.postStatistic(3106);
					Bundle b1 = new Bundle();  
					Discovery discovery = (Discovery)v.getTag();
			    	if("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())){
			    		PTToast.show("原文已删除或关闭，无法转发");
			    		return;
			    	}
					if(discovery.getReprint() != null){
						b1.putString("type", "0");
						b1.putString("source_note", discovery.getReprint().getSource_found_note());
						b1.putString("source_fid",discovery.getReprint().getSource_found_fid());
						b1.putString("nick", discovery.getReprint().getSoucer_user_nickname());
						// Icon for a repost: the video icon if there is one, else the first source
						// picture, else the source user's portrait.
						String url = null;
						if(discovery.getVideo() != null){
							url = discovery.getVideo().getVideo_icon().getUrl();
						}
						if(url == null){
							if(discovery.getReprint().getSource_found_pics() != null && discovery.getReprint().getSource_found_pics().length > 0){
								url = discovery.getReprint().getSource_found_pics()[0].getUrl();
							}else {
								url = discovery.getReprint().getSoucer_user_portrait().getUrl();
							}
						}
						b1.putString("icon", url);//图标
						b1.putString("resend", discovery.getReprint().getReprint_note());
					}else if(discovery.getLink() != null){
						b1.putString("type", "1");
						// A link with no source discovery counts as this post's own article, so
						// this row itself becomes the source.
						if(TextUtils.isEmpty(discovery.getLink().getSource_found_fid())){
							b1.putString("source_fid",discovery.getId());
							b1.putString("nick", discovery.getNickname());
						}else {
							b1.putString("nick", discovery.getLink().getSoucer_user_nickname());
							b1.putString("source_fid",discovery.getLink().getSource_found_fid());
							b1.putString("resend", discovery.getLink().getReprint_note());
						}
						b1.putString("icon", discovery.getLink().getIcon().getUrl());//图标
						b1.putString("source_note","我刚发表了一篇新文章");
					}else {
						b1.putString("type", "0");
						if(discovery.getLink() != null){
							b1.putString("source_note","我刚发表了一篇新文章");
						}else {
							b1.putString("source_note", discovery.getNote());
						}
						b1.putString("source_fid",discovery.getId());
						b1.putString("nick", discovery.getNickname());
						if(discovery.getVideo() != null){
							b1.putString("icon", discovery.getVideo().getVideo_icon().getUrl());//图标
						}else {
							// Icon for a plain post: the video icon if any, else the first
							// picture, else the author's portrait.
							b1.putString("icon", discovery.getPics() != null && discovery.getPics().length > 0 ? discovery.getPics()[0].getUrl() : discovery.getPortrait().getUrl());//图标
						}
					}
					b1.putString("reprint_fid",discovery.getId());
					TransitionHelper.gotoPostActivity((Activity) getContext(), PostActivity.POST_TYPE_RESEND_DISCOVERY, b1);
				}
			});
		}

		@Override
		public int getHeaderCount() {
			return 1;
		}

		@Override
		public int getContentCount() {
			return discoveries.size();
		}

		@Override
		public void onLoadMore() {
			if (mListener != null) {
				mListener.onLoadMore(discoveries.size(), type);
			}
		}
		
		public View getHeaderView() {
			return headerView;
		}

		/**
		 * onCreateHeaderHolder must have run first, because this binds headerHolder directly and
		 * invalidates headerView. It also stores details so later onBindHeader calls redraw the
		 * same data.
		 */
		public void setHeaderData(ThemeDetails details) {
			this.details = details;
			bindHeader(headerHolder, details);
			this.notifyDataSetChanged();
			getHeaderView().invalidate();
		}
		/**
		 * Builds age, sex and parent-role text. A post from UserApi.DEFUALT_DA_UID gets an empty
		 * string. baby_age is in seconds and is multiplied by 1000 for TimeUtils.calcAge. Sex "1"
		 * gives 男孩 and anything else 女孩. parent_role 1, 2 or 3 adds a suffix; other numbers add
		 * none. An exception inside the try is swallowed and the text built so far is returned, so
		 * a non-numeric parent_role still keeps age and sex.
		 */
		private String getKidsInfo(Discovery detail) {
			String mKidsInfo = "";
	    	boolean yr = detail.getUid().equals(UserApi.DEFUALT_DA_UID);
	    	try {
	            if(!yr){
	            	String age = TimeUtils.calcAge(Long.parseLong(detail.getBaby_age()) * 1000L);
	            	mKidsInfo = mKidsInfo + age;
	            	mKidsInfo = mKidsInfo + ("1".equals(detail.getBaby_sex()) ? "男孩" : "女孩");
	                switch (Integer.parseInt(detail.getParent_role())) {
		                case 1:
		                	mKidsInfo = mKidsInfo +  "的其他";
		                    break;
		                case 2:
		                	mKidsInfo = mKidsInfo + "的妈妈";
		                    break;
		                case 3:
		                	mKidsInfo = mKidsInfo + "的爸爸";
		                    break;
	                }
	            }
			} catch (Exception e) {}
			return mKidsInfo;
		}
	}

	/**
	 * Fills the header from ThemeDetails. A null response only hides the relations block and
	 * leaves the other header views as they were. The relations are rebuilt only when the
	 * response's own type is 1; that local type, not the list's tab type, decides this.
	 */
	public void bindHeader(DetailsHeaderViewHolder holder,ThemeDetails response) {
		if(response == null){
			holder.relationsHeader.setVisibility(View.GONE);
		}
		else {
			Pic[] icons = response.getCoverpic();
			// Cover images are replaced only when some exist. A null or empty array keeps the
			// previous images.
			if(icons != null && icons.length > 0){
				String urls[] = new String[icons.length];
				for(int i = 0; i < icons.length; i++) {
					urls[i] = icons[i].getUrl();
				}
				holder.imageBrowser.setImages(urls);
			}
			holder.tvTitle.setText("#" + response.getTitle());
			holder.tvContent.setText(response.getNote());
			int type = response.getType();
			if (type == 1) {
				// Existing rows are removed first so that binding the header again does not stack
				// duplicate relation rows.
				holder.relations.removeAllViewsInLayout();
				TryListItem[] items = response.getRelationData();
				if(inflater == null) {
					inflater = LayoutInflater.from(getContext());
				}
				if(items != null && items.length > 0){
					holder.relationsHeader.setVisibility(View.VISIBLE);
					for (int i = 0; i < items.length; i++) {
						View view = inflater.inflate(R.layout.layout_topic_details_relation, null);
						holder.relations.addView(view);
						TryListItem item = items[i];
						TextView tvTitle = (TextView) view.findViewById(R.id.text_title);
						tvTitle.setText(item.getTitle());
						TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
						tvStatus.setVisibility(View.GONE);
						TextView tvReports = (TextView) view.findViewById(R.id.tv_reports);
						tvReports.setVisibility(View.GONE);
						TextView tvDate = (TextView) view.findViewById(R.id.text_date);
						tvDate.setText(item.getDatetime());
						TextView tvGroup = (TextView) view.findViewById(R.id.text_group);
						tvGroup.setText("共" + item.getProduct_nums() + "组");
						ImageView image = (ImageView) view.findViewById(R.id.img_product);
						// These three values are parsed from strings and must be numeric, or
						// Integer.valueOf throws.
						int reports = Integer.valueOf(item.getReports());
						int processStatus = Integer.valueOf(item.getProcess_status());
						int auditStatus = Integer.valueOf(item.getAuditStatus());
						// Process status 3 shows the finished icon, plus a report count when it is
						// above zero. Any other status shows the status label, set for audit
						// status 1, 2 or 3 and left as inflated for other values.
						if (processStatus == 3) {
							image.setImageResource(R.drawable.icons_48_06);
							if (reports > 0) {
								tvReports.setVisibility(View.VISIBLE);
								tvReports.setText(reports + "篇报告");
							}
						} else {
							image.setImageResource(R.drawable.icons_48_05);
							tvStatus.setVisibility(View.VISIBLE);
							if (auditStatus == 1) {
								tvStatus.setText("免费申请");
							} else if (auditStatus == 2) {
								tvStatus.setText("待审核");
							} else if (auditStatus == 3) {
								tvStatus.setText("申请通过");
							}
						}
						
						
						// The shared onClickListener reads this trial id tag.
						view.setTag(item.getTrial_id());
						view.setOnClickListener(onClickListener);
						holder.relations.requestLayout();
					}
				} else {
					holder.relationsHeader.setVisibility(View.GONE);
				}
			}
			
		}
	}
	
	/**
	 * Shows a one-item dialog. Choosing the item puts content on the clipboard through the
	 * android.text ClipboardManager and shows a toast. content is fixed when the dialog opens.
	 */
	public void showCopyPopup(View v , final String content) {
		new AlertDialog.Builder(getContext()).setItems(new String[] {getResources().getString(R.string.menu_item_copy_text)}, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ClipboardManager c = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    	    	c.setText(content);
    	    	PTToast.show("已复制到粘帖板");
			}
		}).show();
	}
}
