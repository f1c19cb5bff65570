/*
 * Blurs a Bitmap in place with RenderScript's intrinsic Gaussian blur. The two shorter overloads
 * use the application instance as the Context, and the one without a radius uses 25.
 */
package com.dratavia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.dratavia.happykids.HappyKidsApp;

public class BlurUtils {

    public static void blurBitmap(Context context, Bitmap bitmap, int radius) {
        final RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(
            rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output has the input's type, so the result can be copied straight back into the same
        // bitmap.
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 is four 8-bit channels per pixel.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii above 0 up to 25 and throws for other values.
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        // Overwrites the caller's bitmap; nothing new is returned.
        output.copyTo(bitmap);
        rs.destroy();
        input.destroy();
        output.destroy();
        script.destroy();
    }

    public static void blurBitmap(Bitmap bitmap) {
        blurBitmap(HappyKidsApp.getInstance(), bitmap, 25);
    }

    public static void blurBitmap(Bitmap bitmap, int radius) {
        blurBitmap(HappyKidsApp.getInstance(), bitmap, radius);
    }
}
