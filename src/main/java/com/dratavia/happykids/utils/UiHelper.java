/*
 * Static helpers that push data into existing Android views: text, image URLs on Fresco drawees,
 * compound drawables, gallery thumbnails, sizes and margins, plus dp/px conversion and screen
 * metrics. Several overloads take a parent view and an id, look up the child, and hand it to the
 * overload that takes the view itself, casting it to the type that overload needs. Image URLs for
 * drawees and gallery thumbnails pass through setDraweeUrl, which prefixes relative paths with
 * ApiConstants.DOMAIN. Screen width and height are computed once and kept in static fields.
 */
package com.dratavia.happykids.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.widgets.GridGallery;
import com.dratavia.widgets.IndicatorTextView;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiHelper {
    private static final String TAG = "UiHelper";
    /**
     * Read only by setDrawableLeft, where it turns on logging of the drawable's intrinsic size.
     */
    public static boolean DEBUG = false;

    public static void setViewText(View parentView, int resId, int stringId) {
        String text = parentView.getContext().getString(stringId);
        setViewText(parentView, resId, text);
    }

    public static void setViewText(View parentView, int resId, String text) {
        // Rejects a parent that is not a ViewGroup or a negative id; the child found must be a
        // TextView or the cast throws ClassCastException, and an id with no match gives null from
        // findViewById.
        if (!(parentView instanceof ViewGroup) || resId < 0) {
            throw new IllegalArgumentException("parent view error or resId error");
        }

        TextView v = (TextView) (parentView.findViewById(resId));
        v.setText(text);
    }

    public static void setViewNotification(View parentView, int resId, int size) {
        if (!(parentView instanceof ViewGroup) || resId < 0) {
            throw new IllegalArgumentException("parent view error or resId error");
        }
        View indicatorView = parentView.findViewById(resId);
        setViewNotification(indicatorView, size);
    }

    public static void setViewNotification(View indicatorView, int size) {
        // The view must be an IndicatorTextView; any other type fails the cast.
        IndicatorTextView v = (IndicatorTextView) indicatorView;
        v.setNotificationSize(size);
    }

    public static void setDraweeUrl(View parentView, int draweeId, String url) {
        SimpleDraweeView drawee = (SimpleDraweeView) parentView.findViewById(draweeId);
        setDraweeUrl(drawee, url);
    }


    public static void setDraweeUrl(SimpleDraweeView v, String url) {
        // Any url starting with "http" (so https too) is used as is; anything else is treated as a
        // path on the API host, e.g. "/img/a.png" becomes ApiConstants.DOMAIN + "/img/a.png". A
        // null or empty url clears the image.
        if (!TextUtils.isEmpty(url)) {
            v.setImageURI(Uri.parse(url.startsWith("http") ? url : ApiConstants.DOMAIN + url));
        } else {
            v.setImageURI(null);
        }
    }


    public static void updateIcon(SimpleDraweeView app_icon, String iconUrl) {
        setDraweeUrl(app_icon, iconUrl);
    }

    public static void updatePortrait(View parentView, int draweeId, String portrait) {
        SimpleDraweeView user_icon = (SimpleDraweeView) parentView.findViewById(draweeId);
        updatePortrait(user_icon, portrait);
    }

    public static void updatePortrait(SimpleDraweeView user_icon, String portrait) {

        setDraweeUrl(user_icon, portrait);

    }

    public static void setDraweeUrl(SimpleDraweeView v, String url, int placeHolderResource) {
        if (!TextUtils.isEmpty(url)) {
            v.setImageURI(Uri.parse(url.startsWith("http") || url.startsWith("drawable://") ? url : ApiConstants.DOMAIN + url));
        } else {
            v.setImageURI(null);
            // The placeholder is set only on this empty branch; a non-empty url leaves whatever
            // placeholder the hierarchy already had.
            v.getHierarchy().setPlaceholderImage(placeHolderResource);
        }
    }

    public static void setDrawableTop(View v, int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            // The resource is decoded to a Bitmap and wrapped, so it must be a bitmap resource; an
            // id of 0 leaves drawable null, which removes the top drawable.
            drawable = new BitmapDrawable(v.getResources(), BitmapFactory.decodeResource(v.getResources(), drawableId));
        }
        setDrawableTop(v, drawable);
    }

    public static void setDrawableTop(View v, Drawable drawable) {
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("v must be subclass of TextView");

        }
        // setCompoundDrawables draws each drawable at its current bounds, so without setBounds the
        // icon would have no size; the other three sides are set to null, replacing any drawables
        // already there.
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ((TextView) v).setCompoundDrawables(null, drawable, null, null);
    }


    public static void setDrawableRight(View v, int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            // An id of 0 skips the lookup and passes null, which clears the right-hand drawable.
            drawable = v.getResources().getDrawable(drawableId);
        }
        setDrawableRight(v, drawable);
    }


    public static void setDrawableLeft(View v, int drawableId) {
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = v.getResources().getDrawable(drawableId);
        }
        setDrawableLeft(v, drawable);
    }

    public static void setDrawableLeft(View v, Drawable drawable) {
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("v must be subclass of TextView");
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (DEBUG)
                PTLog.d(TAG, "drawable bounds : " + drawable.getIntrinsicWidth() + " , " + drawable.getIntrinsicHeight());
        }
        ((TextView) v).setCompoundDrawables(drawable, null, null, null);
    }

    public static void setDrawableRight(View v, Drawable drawable) {
        if (!(v instanceof TextView)) {
            throw new IllegalArgumentException("v must be subclass of TextView");
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        ((TextView) v).setCompoundDrawables(null, null, drawable, null);
    }


    public static void updateV(View v, String roleType) {
        setDrawableRight(v, 0);

    }


    public static void updateGridGallery(GridGallery gridGallery, Pic[] pics) {
        // A null array becomes an empty list, so the gallery is still cleared rather than left
        // with old thumbnails.
        List<Pic> picList = pics == null ? new ArrayList<Pic>() : Arrays.asList(pics);
        updateGridGallery(gridGallery, picList);
    }

    public static void updateGridGallery(GridGallery gridGallery, String[] pics) {
        // Clearing first makes repeated calls replace the thumbnails instead of appending to them;
        // blank entries are skipped, so the view count can be lower than the array length.
        gridGallery.removeAllViews();
        if (pics != null) {
            for (String pic : pics) {
                if (!TextUtils.isEmpty(pic)) {
                    // Each thumbnail is a fresh inflation of drawee_template with no parent; the
                    // layout's root must be a PTDraweeView for the cast to hold.
                    PTDraweeView draweeView = (PTDraweeView) View.inflate(gridGallery.getContext(), R.layout.drawee_template, null);
                    updateIcon(draweeView, pic);
                    gridGallery.addView(draweeView);
                }
            }
        }
    }

    public static void updateGridGallery(GridGallery gridGallery, List<Pic> pics) {
        gridGallery.removeAllViews();
        for (Pic pic : pics) {
            if (!TextUtils.isEmpty(pic.getUrl())) {
                PTDraweeView draweeView = (PTDraweeView) View.inflate(gridGallery.getContext(), R.layout.drawee_template, null);
                updateIcon(draweeView, pic.getUrl());
                gridGallery.addView(draweeView);
            }
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2Px(Context context, float dp2Px) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 7dp at
        // density 1.5 gives 10.5 + 0.5 = 11.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp2Px * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2Dp(Context context, float px) {
        // Same rounding in reverse: 25px at density 2.0 gives 12.5 + 0.5 = 13dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }


    public static void updateProductPrice(View root, int id, String payType, String priceString) {
        int iStyle = R.drawable.icon_price;
        // When payType is 收费 the given price string is shown; when it is 免费 that word itself is
        // shown; any other value blanks the text and sets iStyle to 0.
        if ("收费".equals(payType)) {
            UiHelper.setViewText(root, id, priceString);
        } else if ("免费".equals(payType)) {

            UiHelper.setViewText(root, id, "免费");
        } else {
            UiHelper.setViewText(root, id, "");
            iStyle = 0;
        }
        // The price icon is on the left for both known pay types; iStyle 0 removes it, since
        // setDrawableLeft treats 0 as no drawable.
        UiHelper.setDrawableLeft(root.findViewById(id), iStyle);
    }

    private static int sScreenWidth = 0;

    public static int getScreenWidth() {
        // 0 marks "not yet read"; after the first call later calls return the cached value even if
        // the display metrics change.
        if (sScreenWidth == 0) {
            sScreenWidth = HappyKidsApp.getInstance().getResources().getDisplayMetrics().widthPixels;
        }
        return sScreenWidth;
    }

    private static int sScreenHeight = 0;

    public static int getScreenHeight() {
        if (sScreenHeight == 0) {
            // The status bar height is subtracted, e.g. 1920 pixels high with a 75-pixel status
            // bar caches 1845.
            sScreenHeight = HappyKidsApp.getInstance().getResources().getDisplayMetrics().heightPixels - getStatusbarHeight();
        }
        return sScreenHeight;
    }


    private static int getStatusbarHeight() {
        // Looks up the platform's own status_bar_height dimension by name; if no such resource
        // exists getIdentifier returns 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = HappyKidsApp.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return HappyKidsApp.getInstance().getResources().getDimensionPixelSize(resourceId);
    }


    public static int getVerticalLocationinWindow(View v) {
        int point[] = new int[2];
        v.getLocationOnScreen(point);
        // Converts a screen Y into one measured from below the status bar, e.g. a view at screen y
        // 300 with a 75-pixel status bar returns 225.
        return point[1] - getStatusbarHeight();
    }


    /**
     * 改变对应view的top topMargin
     */
    public static void updateMarginTop(View v, int topMargin) {
        // The view's layout params must be MarginLayoutParams (or a subclass), otherwise the cast
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.topMargin = topMargin;
        // Setting the params back is what makes the view request a new layout with the changed
        // margin.
        v.setLayoutParams(lp);
    }

    /**
     * 改变对应的view的 height
     */
    public static void updateViewHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // The height is in pixels; layout constants such as MATCH_PARENT can also be passed.
        lp.height = height;
        v.setLayoutParams(lp);
    }


    public static void setHtmlView(TextView text_contet, String describe) {
        // The HTML is parsed into a styled Spanned before display, so tags in describe are
        // rendered rather than shown as text.
        text_contet.setText(Html.fromHtml(describe));
    }


    /**
     * 改变对应view的 bottomMargin
     */
    public static void updateMarginBottom(View v, int bottomMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        v.setLayoutParams(lp);
    }


    /**
     * 获取view  除去padding 的实际显示范围高度。
     */
    public static int getNatureHeight(@NonNull View v) {
        // Uses the measured height, so the result is only meaningful after a measure pass; e.g.
        // measured 200 with paddings 10 and 20 gives 170.
        return v.getMeasuredHeight() - v.getPaddingTop() - v.getPaddingBottom();
    }
}
