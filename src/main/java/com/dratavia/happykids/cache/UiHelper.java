/*
 * Provides view helpers: a cached screen width, dp-to-pixel conversion, loading image URLs into
 * Fresco SimpleDraweeViews, filling a GridGallery with inflated image views, setting child text
 * and images by id, and placing compound drawables on TextViews. A relative image path gets
 * AppConfig.apiUrl put in front of it. Several methods cast to concrete view types and throw
 * ClassCastException or IllegalArgumentException when given another kind of view.
 */
package com.dratavia.happykids.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.widgets.GridGallery;
import com.dratavia.widgets.IndicatorTextView;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiHelper {

    public static boolean debugEnabled = false;
    /**
     * 0 means the width has not been read yet. The first read is reused for the rest of the
     * process.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = HappyKidsApp.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }


    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5 instead of a truncated 4.
        return (int) (dp * scale + 0.5f);
    }


    public static void setImageUrl(SimpleDraweeView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Any URL not starting with http is treated as a path relative to the API server. A
            // null or empty url clears the image.
            if (!url.startsWith("http")) {
                url = AppConfig.apiUrl + url;
            }
            imageView.setImageURI(Uri.parse(url));
        } else {
            imageView.setImageURI(null);
        }
    }

    public static void setImageUrlWithPlaceholder(SimpleDraweeView imageView, String url, int placeholderId) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("drawable://")) {
                url = AppConfig.apiUrl + url;
            }
            imageView.setImageURI(Uri.parse(url));
        } else {
            imageView.setImageURI(null);
            imageView.getHierarchy().setPlaceholderImage(placeholderId);
        }
    }


    public static void setGalleryPics(GridGallery gridGallery, List<Pic> pics) {
        // Old children are removed first, so refilling a reused gallery does not duplicate images.
        // Pictures with an empty URL are skipped, so the child count can be less than the list
        // size.
        gridGallery.removeAllViews();
        for (Pic pic : pics) {
            if (!TextUtils.isEmpty(pic.getUrl())) {
                // Each picture inflates its own drawee_template view, cast to PTDraweeView. With
                // no parent given here, the gallery's addView supplies the layout.
                PTDraweeView imageView = (PTDraweeView) View.inflate(gridGallery.getContext(), R.layout.drawee_template, null);
                setImageUrl2(imageView, pic.getUrl());
                gridGallery.addView(imageView);
            }
        }

    }

    public static void setGalleryPics(GridGallery gridGallery, Pic[] pics) {
        // A null array counts as empty, so the gallery is simply cleared.
        List<Pic> picList = pics == null ? new ArrayList<Pic>() : Arrays.asList(pics);
        setGalleryPics(gridGallery, picList);
    }


    public static void setImage(SimpleDraweeView imageView, String url) {
        setImageUrl(imageView, url);
    }

    public static void setImageUrl2(SimpleDraweeView imageView, String url) {
        setImageUrl(imageView, url);
    }



    public static void setNotificationSize2(View scrollableView, int size) {
        IndicatorTextView indicatorTextView = (IndicatorTextView) scrollableView;
        indicatorTextView.setNotificationSize(size);
    }

    public static void setChildText(View parentView, int resId, int textResId) {
        setChildText(parentView, resId, parentView.getContext().getString(textResId));
    }

    public static void setChildText(View parentView, int resId, String text) {
        // Requires a ViewGroup parent and a non-negative id. If the id is not found, setText
        // throws NullPointerException.
        if (!(parentView instanceof ViewGroup) || resId < 0) {
            throw new IllegalArgumentException("parent view error or resId error");
        }
        TextView textView = (TextView) parentView.findViewById(resId);
        textView.setText(text);
    }

    public static void setChildImage(View parentView, int resId, String url) {
        setImage((SimpleDraweeView) parentView.findViewById(resId), url);
    }

    public static void setChildImageUrl(View parentView, int resId, String url) {
        setImageUrl((SimpleDraweeView) parentView.findViewById(resId), url);
    }

    /**
     * 清空textView右边的图标
     */
    public static void clearDrawableRight(View v, String source) {
        // A drawable id of 0 makes setDrawableRight pass a null drawable, which removes the
        // right-hand drawable.
        setDrawableRight(v, 0);
    }

    public static void setDrawableRight(View v, int drawableId) {
        Drawable drawable = null;
        // Id 0 means no drawable.
        if (drawableId != 0)
            drawable = v.getResources().getDrawable(drawableId);
        setDrawableRight(v, drawable);
    }

    /**
     * setup drawable on the right of TextView
     */
    public static void setDrawableRight(View v, Drawable drawable) {
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("v must be subclass of TextView");
        }

        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TextView tvCount = (TextView) v;
        // The left, top and bottom slots are passed null, which removes any drawables already
        // there.
        tvCount.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * setup drawable on the left of TextView
     */

    public static void setDrawableLeft(View v, int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0)
            drawable = v.getResources().getDrawable(drawableId);
        setDrawableLeft(v, drawable);
    }

    /**
     * setup drawable on the left of TextView
     */
    public static void setDrawableLeft(View v, Drawable drawable) {
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("v must be subclass of TextView");
        }

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (debugEnabled) Logger.debug("UiHelper", "drawable bounds : "
                    + drawable.getIntrinsicWidth() + " , " + drawable.getIntrinsicHeight());
        }
        TextView tv = (TextView) v;
        // The top, right and bottom slots are passed null, so only the left drawable stays.
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setChildNotificationSize(View parentView, int resId, int size) {
        if (!(parentView instanceof ViewGroup) || resId < 0) {
            throw new IllegalArgumentException("parent view error or resId error");
        }
        // setNotificationSize2 casts the found child to IndicatorTextView.
        setNotificationSize2(parentView.findViewById(resId), size);
    }



}
