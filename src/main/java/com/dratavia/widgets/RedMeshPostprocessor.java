/*
 * Fresco postprocessor that changes the pipeline's bitmap in place by calling
 * BlurUtils.applyRedMesh; PTDraweeView installs it through withMesh.
 */
package com.dratavia.widgets;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.dratavia.d.BlurUtils;

class RedMeshPostprocessor extends BasePostprocessor {

    final PTDraweeView view;

    RedMeshPostprocessor(PTDraweeView view) {
        this.view=view;
    }

    @Override
    public String getName() {
        return "redMeshPostprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        BlurUtils.applyRedMesh(bitmap);
    }
}
