/*
 * Holds the two image views of one PhotoGridAdapter cell, a SimpleDraweeView and an ImageView,
 * plus the adapter that made it.
 */
package com.dratavia.happykids.post;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class PostItemViewHolder {
    final PhotoGridAdapter adapter;
    public SimpleDraweeView draweeView;
    public ImageView imageView;

    public PostItemViewHolder(PhotoGridAdapter adapter,  SimpleDraweeView simpleDraweeView,  ImageView imageView) {
        this.adapter = adapter;
        this.draweeView = simpleDraweeView;
        this.imageView = imageView;
    }
}
