/*
 * Loading-retry callback that retries by calling the fragment's onResume again, so whatever
 * loading that method starts runs once more.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.widgets.LoadingRetryCallback;

class ResumeListener implements LoadingRetryCallback {

    final ProductDetailFragment2 fragment;

    ResumeListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void retry() {
        fragment.onResume();
    }
}
