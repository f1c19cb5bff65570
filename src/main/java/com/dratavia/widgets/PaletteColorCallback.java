/*
 * After the image is decoded, picks the bitmap's vibrant Palette color, falling back to the view's
 * color, stores it in the view's unusedWidth, paints with it and asks for a redraw.
 */
package com.dratavia.widgets;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;

class PaletteColorCallback extends BitmapPostprocessor {

    final CircleDraweeView view;

    PaletteColorCallback(CircleDraweeView view) {
        super();
        this.view = view;
    }


    @Override
    public void onPostprocess(Bitmap bitmap) {
        view.unusedWidth = android.support.v7.graphics.Palette.from(bitmap).generate().getVibrantColor(view.color);
        view.paint.setColor(view.unusedWidth);
        // postInvalidate schedules the redraw from any thread.
        view.postInvalidate();
    }


    @Override
    public CacheKey getPostprocessorCacheKey() {
        // No cache key is given for the processed result.
        return null;
    }

    @Override
    public String getName() {
        return "getColor";
    }
}
