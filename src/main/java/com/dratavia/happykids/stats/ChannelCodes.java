/*
 * Holds one shared ChannelCodeMap, created at class load, for channel lookups.
 */
package com.dratavia.happykids.stats;

import java.util.HashMap;

public class ChannelCodes {

	public static final HashMap<String, Integer> CHANNEL_CODES = new ChannelCodeMap();
}
