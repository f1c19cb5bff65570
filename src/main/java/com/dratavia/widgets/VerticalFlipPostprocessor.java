/*
 * Fresco postprocessor that flips a bitmap upside down in place and, when blur is set, then blurs
 * it.
 */
package com.dratavia.widgets;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.dratavia.d.BlurUtils;

class VerticalFlipPostprocessor extends BasePostprocessor {
	final PTDraweeView view;
	final boolean blur;

	VerticalFlipPostprocessor(PTDraweeView ptDraweeView, boolean blur) {
		this.view = ptDraweeView;
		this.blur = blur;
	}

	@Override
	public void process(Bitmap bitmap) {
		for (int i = 0; i < bitmap.getWidth(); i++) {
			// Only the top half of each column is walked, and each pixel is swapped with its
			// mirror row. With height 5, rows 0 and 4 swap, rows 1 and 3 swap, and row 2 swaps
			// with itself.
			for (int j = 0; j < (bitmap.getHeight() + 1) / 2; j++) {
				int tmp = bitmap.getPixel(i, j);
				bitmap.setPixel(i, j, bitmap.getPixel(i, bitmap.getHeight() - 1 - j));
				bitmap.setPixel(i, bitmap.getHeight() - 1 - j, tmp);
			}
		}

		if(blur){
			// The blur runs on the already flipped pixels, with 5 as its strength argument.
			BlurUtils.blur( bitmap , 5);
		}

	}
}
