/*
 * Starts a user search when the search button is tapped. Blank input only shows a prompt toast;
 * otherwise the loading view is set to state 1 and the request goes out with a
 * SearchResultCallback, which later sets the final state and fills the list.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.ToastUtils;

class SearchClickListener implements View.OnClickListener {
    final SearchPersonFragment fragment;

    SearchClickListener(SearchPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String input = fragment.keywordInput.getText().toString();
        if (StringUtils.isBlank(input))
            ToastUtils.showToast("请输入用户昵称");
        else {
            fragment.getLoadingView().setLoadingState(1);
            UserApi.getInstance().searchUsers(input, new SearchResultCallback(this));
        }
    }
}
