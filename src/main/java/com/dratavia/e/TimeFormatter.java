/*
 * Turns milliseconds into "mm:ss". Hours are computed but not printed, so 3,725,000 ms (1 h 2 min
 * 5 s) gives "02:05".
 */
package com.dratavia.e;

public class TimeFormatter {
	
	public static String formatDuration(int duration) {
		String str = "";
		int second = duration/1000;
		int hours = second/3600;
		int minutes = (second - hours*3600)/60;
		int seconds = second - hours*3600 - minutes*60;
		if (minutes < 10) {
			str += "0" + minutes + ":";
		} else {
			str += minutes + ":";
		}
		if (seconds < 10) {
			str += "0" + seconds;
		} else {
			str += seconds;
		}
		return str;
	}
	
	
	public static  String second;
	public static String  first;
}
