/*
 * Feeds a photo grid where each path in the list shows as a local image and one extra trailing
 * cell shows a default image, recycling cells through a holder kept in each view's tag.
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

public class GalleryBaseAdapter extends BaseAdapter {

	Activity mActivity;
	ArrayList<String> mDataList = new ArrayList<String>();

	public GalleryBaseAdapter(Activity ac, ArrayList<String> list) {
		mDataList = list;
		mActivity = ac;
	}

	@Override
	public int getCount() {
		// One more than the list size, so the last position is the default cell; with three paths
		// the grid has four cells.
		return mDataList.size() + 1;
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
	public View getView(int position, View convertView,
			final ViewGroup parent) {

		ItemHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.grid_item_photo, null);
			SimpleDraweeView draweeView = (SimpleDraweeView) convertView.findViewById(R.id.image);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.image_default);
			holder = new ItemHolder(draweeView, imageView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// Positions below the list size show the photo, and the trailing position hides it and
		// shows the default image; both visibilities are set every time because a recycled view
		// may switch roles.
		if (position < mDataList.size()) {
			holder.draweeView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			// Each entry is treated as a file system path and turned into a file URI for the
			// drawee.
			Uri photoUri = Uri.fromFile(new File(mDataList
					.get(position)));
			holder.draweeView.setImageURI(photoUri);
		}
		else {
			holder.draweeView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ItemHolder {
		public SimpleDraweeView draweeView;
		public ImageView imageView;

		public ItemHolder(SimpleDraweeView draweeView, ImageView imageView) {
			this.draweeView = draweeView;
			this.imageView = imageView;
		}
	}

}
