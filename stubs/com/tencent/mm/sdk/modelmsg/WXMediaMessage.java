/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.WXMediaMessage of the old WeChat open SDK, which no
 * public registry serves. Keeps the media object, texts and the thumbnail as PNG bytes.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }

    /** What a message carries; WXWebpageObject is the one the app sends. */
    public interface IMediaObject {
    }
}
