/*
 * A share panel that sends a web page link to WeChat, either to a chat or to the timeline. It also
 * wires buttons for those targets, for copying the link, and for an optional in-app share. Callers
 * set the title, description and url with setShareContent and may supply a thumbnail directly or
 * by image url. sendToWechat crops and scales that thumbnail, builds the request and then calls
 * the optional completion callback. Outside debug builds each share logs an analytics event, and
 * when screenFlag is positive it also records a stats action.
 */
package com.dratavia.happykids.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ShareView extends RelativeLayout {

    private IWXAPI wxApi;
    /**
     * Held softly so the system can reclaim the bitmap under memory pressure; when it is gone,
     * sendToWechat decodes the app icon instead.
     */
    private SoftReference<Bitmap> thumbBitmap;
    String url;
    String title;
    private String description;
    /**
     * Edge length in pixels of the square thumbnail sent to WeChat.
     */
    final int thumbSize = 128;
    /**
     * Stats actions are recorded only when this is above 0, so the default -1 records none until
     * setScreenFlag is called with a positive value.
     */
    int screenFlag = -1;

    int shareFrom = 0;
    private CompleteCallback shareListener;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        title = "";
        description = "";
        url = "";
        thumbBitmap = null;
        registerWechat();
        initButtons();
        shareFrom = 0;
    }

    public View findChild(int id) {
        return this.findViewById(id);
    }

    private void initButtons() {
        LayoutInflater.from(getContext()).inflate(R.layout.share, this);
        findChild(R.id.share_to_wechat_friends)
                .setOnClickListener(new WeixinShareClickListener(this));
        findChild(R.id.share_to_wechat_circle)
                .setOnClickListener(new TimelineShareClickListener(this));
        findChild(R.id.share_to_clipboard)
                .setOnClickListener(new CopyLinkClickListener(this));
    }

    private void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID",
                false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void setupDiscoveryShare(final Activity activity, final Bundle b) {
        View sessionShare = findChild(R.id.share_to_discovery);
        sessionShare.setVisibility(View.VISIBLE);
        // Makes the discovery share button visible and gives its listener the activity and bundle
        // it needs.
        sessionShare.setOnClickListener(new SessionShareClickListener(this, activity, b));
    }

    public void setShareContent(String title, String desc, String url) {
        this.title = title;
        this.description = desc;
        this.url = url;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which maps to false.
     * GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data.
     */
    public boolean isWechatInstalled() {
        try {
            getContext().getPackageManager()
                    .getApplicationInfo("com.tencent.mm", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void sendToWechat(int s) {
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumbBitmap == null || thumbBitmap.get() == null) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_wexin);
            thumbBitmap = new SoftReference<Bitmap>(bmp);
        }

        Bitmap thumbBmp = thumbBitmap.get();
        // Oversized thumbnails are center-cropped to a square, then scaled to 128x128. For
        // example, a 300x200 bitmap is cropped at x = (300 - 200) >> 1 = 50 to 200x200, then
        // scaled down.
        if (thumbBmp.getWidth() > thumbSize || thumbBmp.getHeight() > thumbSize) {
            Bitmap thumbBmp2;
            if (thumbBmp.getWidth() > thumbBmp.getHeight()) {
                thumbBmp2 = Bitmap.createBitmap(thumbBmp, (thumbBmp.getWidth() - thumbBmp.getHeight()) >> 1, 0,
                        thumbBmp.getHeight(), thumbBmp.getHeight());
            } else {
                thumbBmp2 = Bitmap.createBitmap(thumbBmp, 0, (thumbBmp.getHeight() - thumbBmp.getWidth()) >> 1,
                        thumbBmp.getWidth(), thumbBmp.getWidth());
            }
            // The scaled result replaces the cached thumbnail, so later shares reuse it without
            // cropping again.
            Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp2, thumbSize, thumbSize, true);
            thumbBitmap = new SoftReference<Bitmap>(thumb);
            // Only the intermediate crop is recycled, and only when createBitmap returned a new
            // bitmap rather than the source.
            if (thumbBmp2 != thumbBmp)
                thumbBmp2.recycle();
        }
        msg.setThumbImage(thumbBitmap.get());

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = s;
        req.message = msg;
        // The url also serves as the transaction id that identifies this request.
        req.transaction = url;
        wxApi.sendReq(req);
        // The callback runs as soon as sendReq returns. Its result is not checked, so the callback
        // does not confirm that the share happened.
        if (shareListener != null)
            shareListener.onComplete();
    }

    public void shareToFriends() {
        // Debug builds skip the analytics event; the event maps a share-target label to the title.
        if(!AppConfig.debug){
            HashMap<String,String> maps = new HashMap<String, String>();
            maps.put("分享给朋友",title);
            MobclickAgent.onEvent(getContext(), "ev_share", maps);
        }
        if (screenFlag > 0)
            StatsRecorder.recordAction(1113);
        sendToWechat(SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToCircle() {
        if(!AppConfig.debug){
            HashMap<String,String> maps = new HashMap<String, String>();
            maps.put("分享到朋友圈",title);
            MobclickAgent.onEvent(getContext(), "ev_share", maps);
        }
        if (screenFlag > 0)
            StatsRecorder.recordAction(1114);
        sendToWechat(SendMessageToWX.Req.WXSceneTimeline);
    }

    public int getScreenFlag() {
        return screenFlag;
    }

    public void setScreenFlag(int screenFlag) {
        this.screenFlag = screenFlag;
    }

    public void setShareFrom(int i) {
        this.shareFrom = i;
    }

    /**
     * fetchImageFromBitmapCache looks only in Fresco's memory bitmap cache, so an image not
     * already decoded there leaves the thumbnail unchanged. A null url does nothing.
     */
    public void setShareImageUrl(String imageUrl) {
        if (imageUrl == null)
            return;
        ImageRequest request = ImageRequest.fromUri(Uri.parse(imageUrl));
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(request, this);

        try {
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            if (imageReference != null) {
                try {
                    CloseableImage image = imageReference.get();
                    if (image instanceof CloseableStaticBitmap) {
                        Bitmap underlying = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
                        // The bitmap is copied because the cache reference is closed in the
                        // finally block; a null config falls back to ARGB_8888.
                        setShareThumbImage(underlying.copy(underlying.getConfig() != null
                                ? underlying.getConfig() : Bitmap.Config.ARGB_8888, false));
                    }
                } finally {
                    // Closing both the reference and the data source in finally blocks releases
                    // them on every path, including exceptions.
                    CloseableReference.closeSafely(imageReference);
                }
            }
        } finally {
            dataSource.close();
        }
    }

    public void setShareListener(CompleteCallback callback){
        this.shareListener = callback;
    }

    public void setShareThumbImage(Bitmap bmp) {
        // A null or zero-width bitmap is ignored, and the previous thumbnail is kept.
        if (bmp != null && bmp.getWidth() != 0)
            thumbBitmap = new SoftReference<Bitmap>(bmp);
    }

    /**
     * Share callback; sendToWechat calls it through onComplete().
     */
    public interface ShareListener extends CompleteCallback {
        void onShared();

        /**
         * Lets callers implement only onShared and still pass the listener to setShareListener as
         * a CompleteCallback.
         */
        default void onComplete() {
            onShared();
        }
    }
}
