/*
 * Fresco postprocessor base that never edits the source bitmap: process allocates a bitmap of the
 * source's width and height, copies the source into it, and hands that copy to onPostprocess,
 * which subclasses override to change pixels in place.
 */
package com.dratavia.widgets;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import com.facebook.imagepipeline.request.Postprocessor;

public abstract class BitmapPostprocessor implements Postprocessor {

    public void onPostprocess(Bitmap bitmap) {
    }

    public void applyTo(Bitmap to, Bitmap from) {
        Bitmaps.copyBitmap(to, from);
        onPostprocess(to);
    }

    @Override
    public String getName() {
        return "Unknown postprocessor";
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        try {
            applyTo(bitmapRef.get(), sourceBitmap);
            // The caller gets its own clone while the finally closes the local reference, so the
            // clone keeps the bitmap alive on success and a throw from applyTo releases it.
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }
}
