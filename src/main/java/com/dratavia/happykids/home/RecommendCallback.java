/*
 * Receives the recommended columns response. It decrements listView.pendingRequests for every
 * response, and on a successful, non-null array posts a ShowRecommendRunnable that fills the
 * header's recommended list 100 ms later.
 */
package com.dratavia.happykids.home;

import android.os.Handler;

import com.dratavia.happykids.pojo.RecommendProduct;
import com.dratavia.happykids.ptapi.TypedCallback;

class RecommendCallback extends TypedCallback<RecommendProduct[]> {
    final HomeHeaderHolder header;
    final HomeListView listView;
    RecommendCallback(HomeListView listView, HomeHeaderHolder header) {
        this.listView = listView;
        this.header = header;
    }

    public void showRecommend(boolean cached, boolean success, RecommendProduct[] products) {
        listView.pendingRequests--;
        if (success && products != null) {
            // new Handler() binds to the calling thread's Looper, so the runnable runs on that
            // thread after the delay. An empty array is posted too and shows an empty section.
            Handler handler = new Handler();  // 延迟显示推荐
            handler.postDelayed(new ShowRecommendRunnable(this, products), 100);
        }
    }

    @Override
    public void handleResult(boolean cache, boolean success, RecommendProduct[] recommendProducts) {
        showRecommend(cache,success,recommendProducts);
    }
}
