package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.SearchListener;
import com.dratavia.widgets.ToastUtils;

class SearchResultCallback implements SearchListener {
    final SearchClickListener clickListener;

    SearchResultCallback(SearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null and empty results both hide the list. On failure a toast appears, the list stays as it
     * was and the loading state is ended.
     */
    @Override
    public void onSearchResult(boolean isSucceed, Person[] persons) {
        if (isSucceed) {
            if (persons != null && persons.length != 0) {
                clickListener.fragment.resultAdapter.setPersons(persons);
                clickListener.fragment.resultList.setVisibility(View.VISIBLE);
                clickListener.fragment.getLoadingView().setLoadingState(3);
            } else {
                clickListener.fragment.resultList.setVisibility(View.GONE);
                clickListener.fragment.getLoadingView().setLoadingState(2);
            }
        } else {
            ToastUtils.showToast("搜索失败，请检查网络后重试");
            clickListener.fragment.getLoadingView().setLoadingState(3);
        }
    }
}
