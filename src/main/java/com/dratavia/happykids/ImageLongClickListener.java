/*
 * Opens the save-image bottom dialog when the user long-presses a page in the image pager. The
 * page position is passed on to SaveImageDialogCallback.
 */
package com.dratavia.happykids;

import android.view.View;

import com.dratavia.widgets.BottomDialog;

class ImageLongClickListener implements View.OnLongClickListener {
    final int position;
    final ImagePagerAdapter pagerAdapter;

    ImageLongClickListener(final ImagePagerAdapter pagerAdapter, final int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View paramView) {
        BottomDialog dialog = new BottomDialog(this.pagerAdapter.activity, this.pagerAdapter.activity.getWindow().getDecorView(), new SaveImageDialogCallback(this));
        dialog.show();
        // Returning true consumes the long press, so ImageClickListener does not also close the
        // viewer.
        return true;
    }
}
