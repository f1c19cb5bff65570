/*
 * Retry click on the loading view. Without a retry listener nothing happens. Otherwise the view
 * first switches to loading state 1, then the listener runs.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class LoadingRetryClickListener implements android.view.View.OnClickListener {
    final LoadingView loadingView;

    LoadingRetryClickListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View view) {
        if (loadingView.retryListener != null) {
            // 允许外部手动处理重试时的点击事件
            loadingView.setLoadingState(1);
            loadingView.retryListener.onAction();
        }
    }
}
