/*
 * Backs a grid of photos chosen for a post, loaded from local file paths, with one extra cell
 * after them that shows a default add image. getView reuses each cell's holder and switches
 * between the photo view and the default image by position.
 */
package com.dratavia.happykids.post;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 发帖图片列表，最后1项显示默认的加号图
 */
public class PhotoGridAdapter extends BaseAdapter {

    ArrayList<String> photoPaths = new ArrayList<String>();
    Activity activity;

    public PhotoGridAdapter(Activity activity, ArrayList<String> photoPaths) {
        // Keeps the caller's list itself, so later changes to it show once the adapter is
        // notified.
        this.photoPaths = photoPaths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One cell more than there are photos: with 3 paths the grid has 4 cells, and the last one
        // shows the add image.
        return photoPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostItemViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.grid_item_photo, null);
            SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.image);
            ImageView imageViewDefault = (ImageView) convertView.findViewById(R.id.image_default);
            holder = new PostItemViewHolder(this, imageView, imageViewDefault);
            convertView.setTag(holder);
        } else {
            holder = (PostItemViewHolder) convertView.getTag();
        }

        // Both views are set on every bind because a recycled cell may last have shown the other
        // case.
        if (position < photoPaths.size()) {
            holder.draweeView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            String url = photoPaths.get(position);
            Uri uri = Uri.fromFile(new File(url));
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
