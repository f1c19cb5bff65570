/*
 * Handles the gallery's navigation bar: the left action finishes the activity with its result, the
 * right action removes the shown path and either rebuilds the pages or, once the list is empty,
 * finishes too.
 */
package com.dratavia.widgets;

class GalleryActionListener implements NavigationActionListener {
    final GalleryActivity activity;

    GalleryActionListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftAction() {
        Logger.debug(GalleryActivity.TAG, "onLeftAction");
        activity.finishWithResult();
    }

    @Override
    public void onMainAction() {

    }

    @Override
    public void onRightAction() {
        // Removes by the pager's current index; the adapter returns POSITION_NONE, so the notify
        // rebuilds every page against the shorter list.
        activity.mPathList.remove(activity.mGallery.getCurrentItem());
        if (activity.mPathList.size() > 0) {
            activity.mGallery.getAdapter().notifyDataSetChanged();
        } else {
            activity.finishWithResult();
        }


    }
}
