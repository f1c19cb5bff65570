/*
 * Shows a view in a full-screen PopupWindow over a translucent dark backdrop, placed at the bottom
 * of the anchor's window, sliding it up on show and down on dismiss. One constructor takes a ready
 * view; the other inflates a layout whose label, ok and cancel texts and button clicks come from a
 * BottomDialogCallback. A click on the content view that no child handles calls dismiss, which
 * plays the slide-out and leaves closing the window to BottomDialogAnimationListener at the
 * animation's end.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

public class BottomDialog {
    private boolean showing = false;
    PopupWindow popupWindow;
    /**
     * Null when built with the first constructor; show fills the texts and wires the ok and cancel
     * buttons only when it is set.
     */
    BottomDialogCallback callback;
    private View anchorView;

    public BottomDialog(Context context, View anchorView, View view) {
        popupWindow = new PopupWindow(context);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setOutsideTouchable(false);
        this.anchorView = anchorView;
    }

    public BottomDialog(Context context, View anchorView, BottomDialogCallback callback) {
        popupWindow = new PopupWindow(context);
        View layout = View.inflate(context, R.layout.layout_bottom_dialog, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // Focusable here, unlike the first constructor, so this window takes key input while open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        this.callback = callback;
        this.anchorView = anchorView;
    }

    public void show() {
        View view = popupWindow.getContentView();
        // Measured with no size limit because the view may not be laid out yet; the natural height
        // sets where the slide starts, e.g. a view 300 px tall starts 300 px below its place and
        // moves to 0 in 200 ms.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        view.setOnClickListener(new BottomDialogDismissListener(this));
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(200);
        // Keeps the view at the end position after the animation finishes.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        if (callback != null) {
            UiHelper.setChildText(view, R.id.label_item, callback.getLabelText());
            UiHelper.setChildText(view, R.id.ok_item, callback.getOkText());
            UiHelper.setChildText(view, R.id.cancel_item, callback.getCancelText());
            // Assumes the inflated layout has these ids; the listeners forward clicks to the
            // callback and do not dismiss by themselves.
            view.findViewById(R.id.ok_item).setOnClickListener(new BottomDialogOkClickListener(this));
            view.findViewById(R.id.cancel_item).setOnClickListener(new BottomDialogCancelClickListener(this));
        }
        popupWindow.showAtLocation(
                anchorView, Gravity.BOTTOM, 0, 0);
        showing = true;

    }

    public void dismiss() {
        if (popupWindow != null) {
            View view = popupWindow.getContentView();
            // Slides down by the laid-out height; the window itself is closed only when this
            // animation ends, while showing is cleared at once.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setAnimationListener(new BottomDialogAnimationListener(this));
            view.startAnimation(animation);
        }
        showing = false;

    }

}
