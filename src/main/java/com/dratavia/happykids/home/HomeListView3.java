/*
 * A pull-to-refresh RecyclerView list of articles, with one header row followed by one row per
 * loaded article. Loads are started whenever the window becomes visible, when a pull refresh
 * finishes its 500 ms delay, and when the adapter asks for more. Each load reports back through
 * OnListLoaded, which merges the result into mArticleList and refreshes the adapter.
 * setRefreshView must be called before any refresh callback or visibility change, because those
 * paths dereference the refresh view, its label and its spinner image.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.eventbus.BasePostEvent;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.ArticleApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.utils.PreferenceHelper;
import com.dratavia.happykids.cache.ScreenUtils;
import com.dratavia.happykids.utils.TimeUtils;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.widgets.PTAdapter;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTPullListView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.solletia.java.generics.CollectionUtils;

public class HomeListView3 extends PTPullListView implements ArticleApi.LoadArticleListListener {
	private ArrayList<Article> mArticleList = new ArrayList<Article>();
	/**
	 * Category sent with every loadArticleList call, both for reloads and for paging.
	 */
	private String listType = "26";
	
	private View refreshView;
	private TextView tv_refresh;

	public HomeListView3(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HomeListView3(Context context) {
		this(context, null, 0);
	}
	
	public HomeListView3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		articleApi = new ArticleApi();
		setAdapter(new MyAdapter(this));
		// The handler shows the pull prompt until the drag reaches the full height of the refresh
		// view and the release prompt after that.
		setRefreshHandler(new RefreshHandler() {

			@Override
			public View getRefreshView() {
				return refreshView;
			}

			@Override
			public void onScroll(int scrolly) {
				if (scrolly < refreshView.getHeight()) {
					tv_refresh.setText("下拉以刷新");
				} else {
					tv_refresh.setText("释放以刷新");
				}
				// The scroll distance is used directly as degrees, so a 90-pixel drag turns the
				// image a quarter turn.
				iv_refresh.setRotation(scrolly);
			}

			@Override
			public void onRefresh() {
				iv_refresh.startAnimation(mRotateAnimation);
				
				postDelayed(new Runnable() {
					
					@Override
					public void run() {
						tv_refresh.setText("更新中");
						
						// Reuses the visibility path to reload from the first visible row, rather
						// than from a separate refresh call.
						onWindowVisibilityChanged(VISIBLE);
					}
				}, 500);
			}
		});
	}
	private RotateAnimation mRotateAnimation;
	private ImageView iv_refresh;
	public void setRefreshView(View refreshView){
		this.refreshView = refreshView;
		tv_refresh = (TextView)refreshView.findViewById(R.id.text_refresh);
		iv_refresh = (ImageView)refreshView.findViewById(R.id.ani_robot_refresh_01);
		 // Spins from 360 to 0 degrees around the image centre, one linear turn per second,
		 // repeating until onWindowVisibilityChanged clears it.
		 mRotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			mRotateAnimation.setInterpolator(new LinearInterpolator());
			mRotateAnimation.setDuration(1000);//设置动画持续周期
			mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
	}
	
	private ArticleApi articleApi = new ArticleApi();
	/**
	 * Called with the offset that was requested, so the result can be placed into mArticleList at
	 * that offset.
	 */
	public void OnListLoaded(int start, boolean isSuccess, Article[] list) {
		((MyAdapter)getAdapter()).loadComplete(false);
		if (isSuccess) {
			if (CollectionUtils.sizeOf(list) > 0) {

				// A first page whose first id differs from the cached first article replaces the
				// whole list. Otherwise each item overwrites its slot or is appended at the end.
				// For example, with 5 cached articles, start 3 and 4 results, slots 3 and 4 are
				// overwritten and two items are appended, giving 7. A start beyond the current
				// size is ignored.
				if(start==0&&mArticleList.size()>0&&!TextUtils.equals(mArticleList.get(0).getId(), list[0].getId())){
					mArticleList.clear();
					mArticleList.addAll(Arrays.asList(list));
				}else if (start <= mArticleList.size()) {
					for(int i=0;i<list.length;i++){
						if(start+i==mArticleList.size()){
							mArticleList.add(list[i]);
						}else{
							mArticleList.set(start+i, list[i]);
						}
					}
				}
				getAdapter().notifyDataSetChanged();
				if(mArticleList.size()<=1){
					getLayoutManager().scrollToPosition(0);
				}
			} else {// 没有取回数据
				// An empty first page clears the list. An empty later page keeps what is already
				// loaded.
				if(start==0){
					mArticleList.clear();
					getAdapter().notifyDataSetChanged();
				}
				((MyAdapter)getAdapter()).loadComplete(true);
			}
		} else {// 取数据失败
			((MyAdapter)getAdapter()).loadComplete(true);
		}
	}

	/*
	 * 	appear
	 * 	disappear
	 * */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		reset();
		iv_refresh.clearAnimation();
		// findFirstVisibleItemPosition returns a negative value when no row is shown, so the load
		// then starts at 0. The transaction is opened on show and ended on hide, so each pair
		// brackets the loads made while the window is visible.
		if(visibility==View.VISIBLE){
			articleApi.beginTransAction(this);
			articleApi.loadArticleList(getLayoutManager().findFirstVisibleItemPosition()>=0?getLayoutManager().findFirstVisibleItemPosition():0, listType, this);
		}else{
			articleApi.endTransAction(this);
		}
	}
	
	public class MyAdapter extends PTAdapter<RecyclerView.ViewHolder, HomeItemViewHolder> {

		public MyAdapter(PTListView lv) {
			super(lv);
		}

		@Override
		public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
			// Wraps the view held by the superclass in mHeaderView; getHeaderCount fixes the
			// number of header rows at one.
			return new HomeHeaderViewHolder(mHeaderView);
		}


		@Override
		public HomeItemViewHolder onCreateContentHolder(ViewGroup parent) {
			View item = LayoutInflater.from(getContext()).inflate(R.layout.list_item_article, parent, false);
			return new HomeItemViewHolder(item);
		}

		@Override
		public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

		}

		@Override
		public void onBindContent(HomeItemViewHolder holder, int position) {
			// position is used directly as an index into mArticleList, so it must lie in 0 to
			// getContentCount()-1.
			Article article = mArticleList.get(position);
			UiHelper.setDraweeUrl(holder.main_image, article.getCoverpic().getUrl());
			holder.article_main_title.setText(article.getTitle());
			holder.sub_title.setText(article.getSubtitle());
			holder.text_date.setText(TimeUtils.formatTimeToDate(article.getAdd_time()));
			
			
			holder.accept_age.setText(article.getAge_range());
			// The article is stored on the row so the shared click listener can read it back
			// without the position.
			holder.itemView.setTag(article);
			holder.itemView.setOnClickListener(itemOnclickListener);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rel_content.getLayoutParams();
			// The content area height is set to half of the first value returned by
			// ScreenUtils.getScreenSize, and is set again on every bind because rows are recycled.
			params.height = ScreenUtils.getScreenSize(getContext())[0] / 2;
			holder.rel_content.setLayoutParams(params);

			// The divider is hidden only on the last article, and is shown again when a recycled
			// row is bound elsewhere.
			if(position==getContentCount()-1){
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
			
			
		}

		@Override
		public int getHeaderCount() {
			return 1;
		}

		@Override
		public int getContentCount() {
			return mArticleList.size();
		}

		@Override
		public void onLoadMore() {
			// Pages from the current list size, so OnListLoaded appends the returned items after
			// the existing ones.
			articleApi.loadArticleList(mArticleList.size(), listType, HomeListView3.this);
			
		}
		OnClickListener itemOnclickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Article article = (Article) v.getTag();

				// Click analytics are sent only when ApiConstants.DEBUG_HOST is false.
				if(!ApiConstants.DEBUG_HOST){
					HashMap<String, String> m = new HashMap<>();
					m.put("由首页进入", article.getTitle());
					MobclickAgent.onEvent(getContext(), "article_click", m);
				}
				String uid = PreferenceHelper.readString("uid");
				// Without a stored uid, no detail page opens and only an event is posted. With
				// one, the article id is passed to ArticleDetailFragment under the key "id".
				if (uid==null||uid.length()==0) {
					EventBus.getDefault().post(new BasePostEvent(3));
				} else {
					StatisticHelper.postStatistic(1102);
					Bundle bundle = new Bundle();
					bundle.putString("id", article.getId());
					FragmentContainerActivity.startFragment(getContext(), ArticleDetailFragment.class.getName(), bundle);
				}

			}
		};

	}

	public class HomeHeaderViewHolder extends RecyclerView.ViewHolder {

		public HomeHeaderViewHolder(View itemView) {
			super(itemView);

		}

	}

	/**
	 * Holds the child views of list_item_article, looked up once per inflated row.
	 */
	public class HomeItemViewHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView main_image;
		TextView text_date;
		TextView article_main_title;
		TextView sub_title;
		TextView accept_age;
		View divider;
		RelativeLayout rel_content;

		public HomeItemViewHolder(View itemView) {
			super(itemView);
			main_image = (SimpleDraweeView) itemView.findViewById(R.id.main_image);
			text_date = (TextView) itemView.findViewById(R.id.text_date);
			article_main_title = (TextView) itemView.findViewById(R.id.article_main_title);
			sub_title = (TextView) itemView.findViewById(R.id.sub_title);
			accept_age = (TextView) itemView.findViewById(R.id.accept_age);
			divider = itemView.findViewById(R.id.divider);
			rel_content = (RelativeLayout)itemView.findViewById(R.id.rel_content);

		}
	}
}
