/*
 * Image view that draws a filled wedge behind its image, showing a progress fraction. Setting a
 * new URI rebuilds the controller with a palette postprocessor. lastUri records the URI last
 * loaded, so repeated calls with the same URI keep the existing controller.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dratavia.happykids.R;

public class CircleDraweeView extends PTDraweeView {
	private PipelineDraweeController controller;
	private Uri lastUri;
	/**
	 * This is the fraction of the circle to fill; onDraw sweeps progress*360 degrees, so 0.25
	 * draws a 90-degree wedge.
	 */
	private float progress = 0.0F;
	private RectF bounds = new RectF();
	int unusedWidth;
	int color;
	Paint paint = new Paint();

	public CircleDraweeView(Context context) {
		this(context, null);
	}

	public CircleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setAntiAlias(true);
		this.color = getResources().getColor(R.color.home_portrait_color);
		this.paint.setColor(this.color);
	}

	private void loadCircleImage() {
		// The postprocessor is given this view so it can act on it once the image is processed.
		PaletteColorCallback callback = new PaletteColorCallback(this);
		Logger
				.debug("CircleDraweeView", "uri : " + getImageURI()
						+ "  is null ? " + (getImageURI() == null));
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
				getImageURI()).setPostprocessor(callback).build();

		// Passing the current controller through setOldController lets Fresco reuse it instead of
		// allocating a new one.
		this.controller = (PipelineDraweeController) Fresco
				.newDraweeControllerBuilder().setImageRequest(request)
				.setOldController(getController()).build();
		this.lastUri = getImageURI();
		setController(this.controller);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The arc starts at -90 degrees, which is twelve o'clock, and useCenter makes it a pie
		// wedge. Drawing before super.onDraw keeps the image on top.
		this.bounds.set(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
		canvas.drawArc(this.bounds, -90.0F, this.progress * 360.0F, true,
				this.paint);
		super.onDraw(canvas);
	}

	@Override
	public void setImageURI(Uri uri, Object callerContext) {
		super.setImageURI(uri, callerContext);

		Logger.debug("CircleDraweeView", "x uri : " + getImageURI()
				+ "  is null ? " + (getImageURI() == null));
		// The rebuild runs only when a URI is set and differs from the one last loaded through
		// loadCircleImage.
		if ((getImageURI() != null) && (!uri.equals(this.lastUri)))
			loadCircleImage();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		// Invalidating schedules onDraw with the new sweep, so this must be called on the UI
		// thread.
		invalidate();
	}
}
