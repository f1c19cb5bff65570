/*
 * Shows a server-relative image path in a Fresco view by prefixing ApiConstants.DOMAIN; a null or
 * empty path leaves the view unchanged.
 */
package com.dratavia.happykids.ptapi;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoHelper {
    public static void setDraweeUrl(SimpleDraweeView v, String url){
        if(!TextUtils.isEmpty(url)){
            v.setImageURI(Uri.parse(ApiConstants.DOMAIN + url));
        }
    }
}
