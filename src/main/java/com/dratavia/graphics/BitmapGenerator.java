/*
 * Converts a Drawable into a Bitmap, optionally squared by keeping its top-left corner; a
 * BitmapDrawable yields its own bitmap or a sub-bitmap of it, and any other drawable is drawn onto
 * a new ARGB_8888 canvas.
 */
package com.dratavia.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapGenerator {
	public static Bitmap fromDrawable(Drawable drawable, boolean makeSquare) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		boolean crop = false;
		// Both sides become the smaller one, so a 100x60 drawable gives 60x60.
		if (makeSquare && width != height) {
			crop = true;
			height = width <= height ? width : height;
			width = height;
		}
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
			if (crop) {
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
			}
		} else {
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// Bounds keep the full intrinsic size, so when squaring, the smaller canvas clips the
			// drawing to its top-left square.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}

		return bitmap;
	}
	
	public static Bitmap fromDrawable(Drawable drawable){
		// Keeps the drawable's original proportions.
		return fromDrawable(drawable, false);
	}
}
