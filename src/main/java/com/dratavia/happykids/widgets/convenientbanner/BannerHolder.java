package com.dratavia.happykids.widgets.convenientbanner;

import android.content.Context;
import android.view.View;

/**
 * Builds one banner page and fills it with the data of the page's position.
 */
public interface BannerHolder<T> {
	View createView(Context context);

	void updateView(Context context, int position, T data);
}
