/*
 * Plain holder of public view references for one report item: avatar, name and status texts, photo
 * and video galleries, like, share and comment texts, tag and image rows, cover images and icons.
 * It performs no view lookup itself, so every field except outer stays null until code outside
 * this class assigns it.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.PTDraweeView;

class ReportItemHolder {
    /**
     * Set once by the constructor and, being final, never reassigned.
     */
    final TryReportFragment outer;

    ReportItemHolder(TryReportFragment outer) {
        this.outer = outer;
    }
    public View rootView;
    public SimpleDraweeView avatar;
    public ImageView genderIcon;
    public TextView nameText;
    public TextView subtitleText;
    public TextView statusText;
    public TextView dateText;
    public TextView titleText;
    public TextView descText;
    public TextView countText;
    public ChangeableGridGallery photoGallery;
    public ChangeableGridGallery videoGallery;
    public LinearLayout actionLayout;
    public TextView likeText;
    public TextView shareText;
    public TextView commentText;
    public LinearLayout bottomLayout;
    public LinearLayout tagsLayout;
    public ImageView playIcon;
    public TextView durationText;
    public PTDraweeView coverImage;
    public TextView roleText;
    public TextView ageText;
    public RelativeLayout overlayLayout;
    public RelativeLayout footerLayout;
    public PTDraweeView cover2;
    public PTDraweeView thumb;
    public LinearLayout imagesLayout;
    public ImageView arrowIcon;
    public TextView reportNumsText;
}
