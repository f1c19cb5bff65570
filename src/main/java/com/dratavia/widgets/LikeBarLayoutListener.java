/*
 * Builds the like bar's row of round avatars once the bar first has a size: icons as tall as the
 * bar, as many as fit beside the count text up to the number of names, followed by the count view.
 * The bar's width is shrunk to fit that row, and the listener removes itself so the row is built
 * once.
 */
package com.dratavia.widgets;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

class LikeBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LikeBar likeBar;

    LikeBarLayoutListener(LikeBar bar) {
        likeBar = bar;
    }

    @Override
    public void onGlobalLayout() {
        int width = likeBar.getWidth();
        int height = likeBar.getHeight();
        // Waits for a real size and at least one name; until then it stays registered for later
        // layout passes.
        if (width == 0  || height == 0 || likeBar.names == null || likeBar.names.length == 0)
            return;
        // A positive count means the row was already built, since it is set to the nonzero height
        // below.
        if (likeBar.count > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                likeBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                likeBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            return;
        }
        likeBar.removeAllViews();
        likeBar.count = height;
        if (likeBar.maxIcons == 0) {
            // E.g. width 500, countTextWidth 80, height 40, paddingOffset 10: (500 - 80) / 50 = 8
            // icons fit; a preset maxIcons is kept as it is.
            likeBar.maxIcons = (width - likeBar.countTextWidth) / (likeBar.count + likeBar.paddingOffset);
        }
        // Number of icons shown: the smaller of the fit and the names, e.g. 5 names give 5, so the
        // width below is 5 * 50 + 80 = 330.
        likeBar.iconWidth = likeBar.maxIcons <= likeBar.names.length ? likeBar.maxIcons : likeBar.names.length;
        // The cast requires the bar to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) likeBar.getLayoutParams();
        params.width = likeBar.iconWidth * (likeBar.count + likeBar.paddingOffset) + likeBar.countTextWidth;
        params.height = height;
        Logger.debug("LikeBar","width=" + params.width);
        likeBar.setLayoutParams(params);
        for (int i = 0; i < likeBar.iconWidth; i++) {
            PTDraweeView img = (PTDraweeView) LayoutInflater.from(likeBar.getContext()).inflate(R.layout.drawee_template_round, null);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(likeBar.count, likeBar.count);
            params1.rightMargin = likeBar.paddingOffset;
            likeBar.addView(img, params1);
            UiHelper.setImageUrl(img, likeBar.names[i]);

        }

        likeBar.addView(likeBar.countView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));


        // The older removal method is used below API 16, where the newer one does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            likeBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            likeBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
