package com.dratavia.happykids.me;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps FeedbackActivity's counter at the typed length and enables the navigation bar (send)
 * only while there is text.
 */
class FeedbackTextWatcher implements TextWatcher {
	final FeedbackActivity activity;

	FeedbackTextWatcher(FeedbackActivity activity) {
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
		activity.tv_num.setText(String.valueOf(s.length()));
		activity.mBar.setEnabled(s.length() > 0);
	}
}
