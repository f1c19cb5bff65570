/*
 * Draws the given bitmap scaled to the size of the drawable's bounds, using a paint that carries a
 * normal-style blur mask filter. The constructor builds the paint, filter and matrix once. Each
 * draw recomputes the scale and swaps the canvas draw filter around the bitmap draw.
 */
package com.dratavia.widgets;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BlurDrawable extends Drawable {

	private Paint mPaint = new Paint();
	private BitmapShader mBitmapShader;
	private Bitmap mBitmap;
	/**
	 * This radius is read only in the constructor, so changing it after construction has no
	 * effect.
	 */
	private float mBlurRadius = 20;
	private MaskFilter mBlurMaskFilter;
	private Matrix mMatrix;

	public BlurDrawable(Bitmap bitmap) {
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.FILL);
		mBitmap = bitmap;
		mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		mBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
		mMatrix = new Matrix();
	}

	@TargetApi(21)
	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		int width = rect.right - rect.left;
		int height = rect.bottom - rect.top;

		DrawFilter oldFilter = canvas.getDrawFilter();
		// The previous filter is put back after drawing, so later drawing on the shared canvas
		// keeps its own flags.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
				Paint.FILTER_BITMAP_FLAG));
		// Scale maps bitmap size to bounds size: for example, 200x100 bounds over a 400x400 bitmap
		// give factors 0.5 and 0.25.
		mMatrix.setScale((float) (width * 1.0 / mBitmap.getWidth()),
				(float) (height * 1.0 / mBitmap.getHeight()));
		mBitmapShader.setLocalMatrix(mMatrix);
		mPaint.setMaskFilter(mBlurMaskFilter);

		canvas.drawBitmap(mBitmap, mMatrix, mPaint);

		canvas.setDrawFilter(oldFilter);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		// The blur softens edges, so drawn pixels may be partly transparent.
		return PixelFormat.TRANSLUCENT;
	}

}
