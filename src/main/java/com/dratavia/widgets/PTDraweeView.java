/*
 * SimpleDraweeView that remembers its image URI and, on every setImageURI, reloads the image
 * through its own Fresco request so that a postprocessor chosen by the XML flags is applied. The
 * blur flag wins over the mesh flag. withMesh and withBlur can also set the postprocessor directly
 * before reload or loadImage runs.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.dratavia.happykids.R;

/**
 * <p/>
 * 基于SimpleDraweeView的封装<br>
 * 主要是基于一些项目的实际需求，做出一些方便开发的封装
 * </p>
 */

public class PTDraweeView extends SimpleDraweeView {

    private float aspectRatio;
    private boolean meshEnabled;
    private boolean blurEnabled;
    private ResizeOptions resizeOptions;
    private Postprocessor postprocessor;
    private Uri imageUri;

    public PTDraweeView(Context context) {
        this(context, null);
    }

    public PTDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PTDraweeView);
        // Styleable indexes: 0 aspect ratio, 1 mesh, 2 blur; the -1 default means no aspect ratio
        // is applied.
        aspectRatio = a.getFloat(0, -1);
        meshEnabled = a.getBoolean(1, false);
        blurEnabled = a.getBoolean(2, false);
        a.recycle();
        if (aspectRatio > 0) {
            setAspectRatio(aspectRatio);
        }
    }

    public PTDraweeView withMesh(boolean enable) {
        RedMeshPostprocessor postprocessor = new RedMeshPostprocessor(this);
        // Disabling clears any postprocessor, including one set by withBlur.
        this.postprocessor = !enable ? null : postprocessor;
        return this;
    }

    public PTDraweeView withBlur(boolean enable, boolean mesh) {
        // Passes the mesh flag on to VerticalFlipPostprocessor; disabling clears the
        // postprocessor.
        this.postprocessor = enable ? new VerticalFlipPostprocessor(this, mesh) : null;
        return this;
    }

    /**
     * 加载图片<br>
     *
     * @param listener 图片加载监听者
     */
    public void loadImage(ControllerListener<? super ImageInfo> listener) {
        // Nothing loads until a URI has been stored by setImageURI.
        if (getImageURI() == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(getImageURI())
                .setPostprocessor(postprocessor)
                .setResizeOptions(resizeOptions)
                .build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request).setOldController(getController());
        controllerBuilder.setControllerListener(listener);
        PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.build();
        setController(controller);
    }

    public void reload() {
        loadImage(null);
    }

    public Uri getImageURI() {
        return imageUri;
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Stored before the super call so getImageURI already returns the new URI when reload
        // runs.
        imageUri = uri;
        super.setImageURI(uri, callerContext);
        // With neither flag set, a postprocessor set earlier by withMesh or withBlur stays. reload
        // then replaces the controller set by the super call with one carrying the postprocessor.
        if (blurEnabled) {
            withBlur(blurEnabled, meshEnabled);
        } else if (meshEnabled) {
            withMesh(meshEnabled);
        }
        reload();
    }
}
