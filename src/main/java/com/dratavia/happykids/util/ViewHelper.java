/*
 * Static helpers for screen metrics, dp conversion, margins and heights, Fresco image URLs,
 * compound drawables and gallery filling. Screen width and content height are read from the
 * application instance once and cached in static fields. Image URLs that are not absolute are
 * prefixed with ApiConfig.IMAGE_BASE_URL. The gallery helpers inflate one drawee per non-empty
 * URL.
 */
package com.dratavia.happykids.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.ptapi.ApiConfig;
import com.dratavia.widgets.GridGallery;
import com.dratavia.widgets.IndicatorTextView;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewHelper {

	/**
	 * 0 means not yet read; the first call caches the width and later calls return it unchanged,
	 * even if the display changes.
	 */
	private static  int screenWidth=0;
	public static int getScreenWidth (){
		if (screenWidth==0){
			screenWidth=HappyKidsApp.getInstance().getResources().getDisplayMetrics().widthPixels;
		}
		return screenWidth;
	}
	
	private static int contentHeight=0;
	/**
	 * 获取减去状态栏剩下的显示区域高度
	 */
   public static int getContentHeight()
   {
       if (contentHeight == 0) {
           DisplayMetrics localDisplayMetrics = HappyKidsApp.getInstance().getResources().getDisplayMetrics();
           // Display height minus the platform status bar height, for example 1920 − 75 = 1845 px.
           // It is cached like screenWidth.
           contentHeight = localDisplayMetrics.heightPixels - getStatusBarHeight();
       }
       return contentHeight;
   }

	
	public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }
	
	public static int getInnerHeight(View v){
		// Uses the measured height, so the result is only meaningful after the view has been
		// measured.
		return v.getMeasuredHeight()-v.getPaddingTop()-v.getPaddingBottom();
	}
	
	public static int getViewTop(View v){
		int [] viewLocation = new int[2];
		v.getLocationOnScreen(viewLocation);
		// Screen y minus the status bar height gives the top relative to the area below the status
		// bar.
		return viewLocation[1] - getStatusBarHeight();
	}
	
	private static int getStatusBarHeight (){
		Resources res = HappyKidsApp.getInstance().getResources();
		// Looks up the platform's "status_bar_height" dimension by name.
		return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
	}
	
	public static void setTopMargin (View targetView,int topmargin){
		// The cast requires the parent to give this view margin layout params.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
		lp.topMargin = topmargin;
		targetView.setLayoutParams(lp);
	}
	
	public static boolean debug = false;
	/**
	 * 设置textview的上标
	 * 
	 * @param view		TextView引用
	 */
	public static void setNotificationSize(View view, int size) {
		IndicatorTextView vv = (IndicatorTextView) view;
		vv.setNotificationSize(size);
	}
	
	public static void setNotificationSizeById(View view, int resId, int size) {
		// Requires a ViewGroup root and a non-negative id, otherwise it throws
		// IllegalArgumentException.
		if (!(view instanceof ViewGroup) || resId < 0)
			throw new IllegalArgumentException("parent view error or resId error");
		
		View v = view.findViewById(resId);
		setNotificationSize(v, size);
	}


	
	public static void setImageUrlById (View view, int resId, String url){
		SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(resId);
		setImageUrl(iv,url);
	}
	
	public static void setImageUrlById2 (View view, int resId, String url){
		SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(resId);
		setImageUrl3(iv,url);
	}
	
	public static void setImageUrl(SimpleDraweeView itemImage, String imgUrl) {
		// An empty URL clears the image. Anything starting with "http" (https included) is used as
		// is, and other values are appended to IMAGE_BASE_URL.
		if (TextUtils.isEmpty(imgUrl))
			itemImage.setImageURI(null);
		else
			itemImage.setImageURI(Uri.parse(imgUrl.startsWith("http") ? imgUrl : ApiConfig.IMAGE_BASE_URL + imgUrl));
	}
	
	public static void setImageUrl2 (SimpleDraweeView itemImage,String imgUrl){
		setImageUrl(itemImage, imgUrl);
	}
	
	public static void setImageUrl3(SimpleDraweeView iv, String imgUrl) {
		setImageUrl(iv, imgUrl);
	}
	
	public static void setImageUrlWithPlaceholder (SimpleDraweeView itemImage, String imgUrl, int defaultRes){
		if (TextUtils.isEmpty(imgUrl)){
			itemImage.setImageURI(null);
			itemImage.getHierarchy().setPlaceholderImage(defaultRes);
		}else{
			itemImage.setImageURI(Uri.parse(imgUrl.startsWith("http") || imgUrl.startsWith("drawable://") ? imgUrl : ApiConfig.IMAGE_BASE_URL + imgUrl));
		}
	}
	
	public static void setPics (final GridGallery gallery,List<Pic> pics){
		// Existing children are removed first, so each call replaces the gallery contents. Pics
		// with empty URLs are skipped, so the child count can be lower than the list size.
		gallery.removeAllViews();
		for (Pic pic : pics) {
			if (!TextUtils.isEmpty(pic.getUrl())){
				final PTDraweeView imageView = (PTDraweeView) View.inflate(gallery.getContext(), R.layout.drawee_template, null);
				ViewHelper.setImageUrl2(imageView, pic.getUrl());
				gallery.addView(imageView);
			}
		}
	}
	
	public static void setPicArray (GridGallery gallery, Pic[] pics){
		// A null array becomes an empty list, which just clears the gallery.
		setPics(gallery, pics == null ? new ArrayList<Pic>() : Arrays.asList(pics));
	}
	
	public static void setUrls (final GridGallery gallery,String[] urls){
		gallery.removeAllViews();
		if (urls!=null){
			for (String url : urls) {
				if (!TextUtils.isEmpty(url)){
					final PTDraweeView imageView = (PTDraweeView) View.inflate(gallery.getContext(), R.layout.drawee_template, null);
					ViewHelper.setImageUrl2(imageView, url);
					gallery.addView(imageView);
				}
			}
		}
	} 
	
	public static void setHtmlText(TextView tv, String text) {
		tv.setText(Html.fromHtml(text));
	}

	public static void setTextFromRes(View view, int resId, int strId) {
		setTextById(view, resId, view.getContext().getString(strId));
	}

	public static void setTextById(View view, int resId, String text) {
		if (!(view instanceof ViewGroup) || resId < 0)
			throw new IllegalArgumentException("parent view error or resId error");
		TextView v = (TextView) view.findViewById(resId);
		v.setText(text);
	}

	public static void setLeftDrawableRes(View view, int drawableId) {
		// A drawableId of 0 means no drawable, which removes the left compound drawable.
		setLeftDrawable(view, drawableId == 0 ? null : view.getResources().getDrawable(drawableId));
	}

	public static void setLeftDrawable(View v, Drawable dr) {
		if (!(v instanceof TextView))
			throw new IllegalArgumentException("v must be subclass of TextView");
		if (dr != null) {
			// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
			// intrinsic size.
			dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
			if (debug)
				Logger.log("UiHelper","drawable bounds : " + dr.getIntrinsicWidth() + " , " + dr.getIntrinsicHeight());
		}
		((TextView) v).setCompoundDrawables(dr, null, null, null);
	}

	public static void setRightDrawableRes(View view, int drawableId) {
		setRightDrawable(view, drawableId == 0 ? null : view.getResources().getDrawable(drawableId));
	}

	public static void setRightDrawable(View v, Drawable dr) {
		if (!(v instanceof TextView))
			throw new IllegalArgumentException("v must be subclass of TextView");
		if (dr != null) {
			dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
		}
		((TextView) v).setCompoundDrawables(null, null, dr, null);
	}

	public static void resetRightDrawable(View v, String assetPath) {
		// Passing 0 clears the right compound drawable.
		setRightDrawableRes(v, 0);
	}
	
	public static void setHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Writing the params back with setLayoutParams makes the view lay out again with the new
		// height.
		lp.height = height;
		view.setLayoutParams(lp);
	}
	
}
