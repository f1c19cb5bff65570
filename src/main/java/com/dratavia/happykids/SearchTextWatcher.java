/*
 * Ties the invite search box to InviteSearchFragment, so that every edit reruns searchPersons on
 * the fragment the watcher was built with.
 */
package com.dratavia.happykids;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the user search again each time the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final InviteSearchFragment fragment;

    SearchTextWatcher(final InviteSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback acts, so the search runs once per edit and the Editable already holds the
     * new text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.searchPersons();
    }
}
