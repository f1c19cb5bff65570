/*
 * Mirrors an edit field's length into the activity's counter label, keeping the latest text
 * between the two TextWatcher callbacks.
 */
package com.dratavia.happykids.post;

import android.text.Editable;
import android.text.TextWatcher;

class ContentCounterWatcher implements TextWatcher {

    final PostDiscoveryAddProductActivity activity;
    private CharSequence content;

    ContentCounterWatcher(PostDiscoveryAddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Android calls onTextChanged before this method, so content holds the current text; 37
        // characters show as "37/500".
        activity.tv_text_num.setText(content.length() + "/500");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        content = s;
    }

}
