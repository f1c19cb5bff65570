/*
 * Typed findViewById wrappers that return null for a null root or a non-positive id instead of
 * searching. The cast to T is unchecked, so a wrong type fails at the caller's assignment.
 */
package com.dratavia.happykids.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
	
	public static <T extends View> T findView (Activity act,int resId){
		if (resId<=0 || act==null){
			return null;
		}else{
			return (T) act.findViewById(resId);
		}
	}
	
	public static <T extends View> T findView (View view,int resId){
		if (resId<=0 || view==null){
			return null;
		}else{
			return (T) view.findViewById(resId);
		}
	}
}
