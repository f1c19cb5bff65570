/*
 * Stand-in for com.android.camera.CropImageIntentBuilder of the android-cropimage library
 * (me.villani.lorenzo.android:android-cropimage, published only in its own repository, not on
 * Maven Central). Only the members the image picker calls. The intent it builds asks for the
 * platform's crop action ("com.android.camera.action.CROP") with the usual crop extras, instead of
 * the library's own CropImage activity.
 */
package com.android.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CropImageIntentBuilder {

    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;
    private final Uri saveUri;
    private boolean circleCrop;
    private int outlineColor;
    private int outlineCircleColor;
    private Uri sourceImage;

    public CropImageIntentBuilder(int aspectX, int aspectY, int outputX, int outputY, Uri saveUri) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        this.saveUri = saveUri;
    }

    public CropImageIntentBuilder setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public CropImageIntentBuilder setOutlineColor(int color) {
        this.outlineColor = color;
        return this;
    }

    public CropImageIntentBuilder setOutlineCircleColor(int color) {
        this.outlineCircleColor = color;
        return this;
    }

    public CropImageIntentBuilder setSourceImage(Uri sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (sourceImage != null) {
            intent.setDataAndType(sourceImage, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("circleCrop", circleCrop);
        intent.putExtra("outlineColor", outlineColor);
        intent.putExtra("outlineCircleColor", outlineCircleColor);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, saveUri);
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
