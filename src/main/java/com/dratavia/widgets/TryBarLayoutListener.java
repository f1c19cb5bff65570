/*
 * Fills the try bar's icon list with round images for its labels once the bar has a size: icons as
 * tall as the list, as many as fit across it up to the label count, with the bar's width set to
 * that row plus the text area. The listener then removes itself so the row is built once.
 */
package com.dratavia.widgets;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

class TryBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TryBar tryBar;

    TryBarLayoutListener(TryBar bar) {
        tryBar = bar;
    }

    @Override
    public void onGlobalLayout() {
        int width = tryBar.getWidth();
        int height = tryBar.getHeight();
        if (width == 0 || height == 0 || tryBar.labels == null || tryBar.labels.length == 0)
            return;

        // A positive icon size means the row was already built.
        if (tryBar.iconWidth > 0) {
            tryBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            return;
        }
        tryBar.iconList.removeAllViews();
        tryBar.iconWidth = tryBar.iconList.getHeight();
        if (tryBar.iconHeight == 0) {
            // E.g. a list 400 wide and 40 high with iconMargin 10: 400 / 50 = 8 icons fit; a
            // preset iconHeight is kept as it is.
            tryBar.iconHeight = tryBar.iconList.getWidth() / (tryBar.iconWidth + tryBar.iconMargin);
        }

        // Icons shown: the smaller of the fit and the labels, e.g. 3 labels give 3, so with a 60
        // wide text area the bar becomes 3 * 50 + 60 = 210 wide.
        tryBar.textPadding = tryBar.iconHeight <= tryBar.labels.length ? tryBar.iconHeight : tryBar.labels.length;
        // The cast requires the bar to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tryBar.getLayoutParams();
        params.width = tryBar.textPadding * (tryBar.iconWidth + tryBar.iconMargin) + tryBar.textArea.getWidth();
        params.height = height;
        Logger.debug(tryBar.tag, "width=" + params.width);
        tryBar.setLayoutParams(params);
        for (int i = 0; i < tryBar.textPadding; i++) {
            PTDraweeView img = (PTDraweeView) LayoutInflater.from(tryBar.getContext()).inflate(R.layout.drawee_template_round, null);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(tryBar.iconWidth, tryBar.iconWidth);
            params1.rightMargin = tryBar.iconMargin;
            tryBar.iconList.addView(img, params1);
            UiHelper.setImageUrl(img, tryBar.labels[i]);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tryBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            tryBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
