/*
 * Provides string helpers for display and URLs. They cover like-count labels, version-name
 * trimming, replacing an image URL's size suffix, blank and digits-only checks, and appending the
 * current user's uid and token from UserUtils to web URLs.
 */
package com.dratavia.happykids.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String formatCount(int count) {
        // A zero or negative count shows the fixed text label instead of a number.
        return ( count <= 0 )? "赞" : String.valueOf(count);
    }

    /**
     * 获取当前的版本名称
     */
    public static String getVersionName(Context mContext) {

        String versionName = "";

        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;
            // A name starting with V or D loses every occurrence of that letter and every dot, so
            // "V1.2.3" becomes "123". Other names come back unchanged, and any failure returns the
            // empty string.
            if (versionName != null && versionName.length() > 0)
                if (versionName.startsWith("V"))
                    versionName = versionName.replace("V", "").replace(".", "");
                else if (versionName.startsWith("D"))
                    versionName = versionName.replace("D", "").replace(".", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String replaceSuffix(String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // start is the last underscore. end is the last dot, or the string's end when there is no
        // dot or the dot sits before the underscore.
        int start = url.lastIndexOf("_");
        int end = url.lastIndexOf(".");
        if (end < 0 || end < start) {
            end = url.length();
        }
        String result = null;
        if(start >0){
             // Replaces every occurrence of the text from the last underscore up to the extension.
             // For example, "a_s.jpg" with suffix "_m" gives segment "_s" and the result
             // "a_m.jpg".
             result = url.replace(url.substring(start,end), suffix);
        }else {
            // With no underscore after index 0, the suffix is inserted before the extension. For
            // example, "a.jpg" with "_m" becomes "a" + "_m" + ".jpg".
            String suffix2 = url.substring(end);
            result =  url.substring(0, end) + suffix + suffix2;
        }
        return result;
    }

    public static boolean isBlank(String str) {
        int strLen;
        // Besides null, empty and whitespace-only input, the literal "null" in any case and "[]"
        // also count as blank.
        if (str == null || (strLen = str.length()) == 0 || str.equalsIgnoreCase("Null") || str.equalsIgnoreCase("[]")) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNumeric(String s) {
        if (isBlank(s))
            return false;
        // matches() requires the whole string to be digits. Signs, spaces and decimal points are
        // rejected, and blank input never reaches this point.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(s);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatCountString(String count) {
        String result = "赞";
        if (TextUtils.isEmpty(count)) {
            result = "赞";
        } else {
            int countInt = 0;
            try {
                // An unparseable count stays 0, so the label is shown instead of a number.
                countInt = Integer.valueOf(count);
            } catch (Exception e) {
            }

            result = formatCount(countInt);
        }
        return result;
    }

    public static String appendUserParams(String url) {
        // Only text starting with http or www gets the user parameters; anything else passes
        // through unchanged. A null url throws NullPointerException.
        if (url.startsWith("http") || url.startsWith("www")) {
            String uid = UserUtils.getUid();
            String token = UserUtils.getToken();
            StringBuilder content = new StringBuilder(url);
            // Appends with & when a ? appears after the first character, and starts the query with
            // ? otherwise.
            if (url.lastIndexOf("?") > 0) {
                content.append("&uid=" + uid + "&token=" + token);
            } else {
                content.append("?uid=" + uid + "&token=" + token);
            }
            return content.toString();
        } else {
            return url;
        }
    }
}
