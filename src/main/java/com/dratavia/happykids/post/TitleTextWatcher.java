package com.dratavia.happykids.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dratavia.happykids.R;

/**
 * Watches the product title: the clear button shows only while there is text, and the submit
 * action on the right of the navigation bar is enabled only then.
 */
class TitleTextWatcher implements TextWatcher {

    final PostDiscoveryAddProductActivity activity;

    TitleTextWatcher(PostDiscoveryAddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        activity.findViewById(R.id.et_title_clean).setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.mNavigationBar.getRightView().setEnabled(!empty);
    }
}
