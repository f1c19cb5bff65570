/*
 * Opens an article's detail page when a list row is clicked, finding the Article from the tag
 * DaWordAdapter set on the row. When AppConfig.debug is false it first sends an analytics event
 * carrying the title. Without a stored uid it posts an event and returns, so neither the stats
 * action nor the navigation happens.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 文章项点击监听器
 * 
 */
class ArticleItemClickListener implements View.OnClickListener {
	
	final DaWordAdapter adapter;
	
	ArticleItemClickListener(DaWordAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// A view whose tag is not an Article fails this cast.
		Article article = (Article) v.getTag();
		if(!AppConfig.debug) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("由首页进入", article.getTitle());
			MobclickAgent.onEvent(adapter.listView.getContext(), "article_click", map);
		}
		String uid = PrefsHelper.getString4("uid");
		if (uid == null || uid.length() == 0) {
			// 未登录时通过事件总线请求登录
			de.greenrobot.event.EventBus.getDefault().post(new EventMessage(3));
			return;
		}
		StatsRecorder.recordAction(1102);
		Bundle bundle = new Bundle();
		// The detail fragment receives the article id under the key "id".
		bundle.putString("id", article.getId());
		FragmentContainerActivity.startFragment(
				adapter.listView.getContext(),
				ArticleDetailFragment.class.getName(),
				bundle);
	}
}
