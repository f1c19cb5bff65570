/*
 * Opens the detail screen for the header's featured article when it is tapped. It records a stats
 * action first, then passes the article id under the "id" key to ArticleDetailFragment through
 * FragmentContainerActivity.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class ArticleClickListener implements View.OnClickListener {
    final HomeListView listView;

    ArticleClickListener(HomeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        StatsRecorder.recordAction(1802);

        Bundle bundle = new Bundle();
        // featuredArticle is read at click time; ArticleCallback assigns it once an article has
        // loaded.
        bundle.putString("id", listView.featuredArticle.getId());
        FragmentContainerActivity.startFragment(listView.getContext(), ArticleDetailFragment.class.getName(), bundle);
    }
}
