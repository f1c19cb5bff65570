/*
 * Holds one shared channel-to-code map, built by ChannelCodeMap when the class loads.
 */
package com.dratavia.happykids.statistics;

import java.util.HashMap;

/**
 * 渠道跟编号映射
 */
public class ChannelCodes {
    public static final HashMap<String, Integer> channelCodes = new ChannelCodeMap();
}
