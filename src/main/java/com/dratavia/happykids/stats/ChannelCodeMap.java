/*
 * Lookup table from channel name strings to numeric channel codes, filled in the constructor with
 * 26 entries numbered 6001 to 6026 in order.
 */
package com.dratavia.happykids.stats;

import java.util.HashMap;

/**
 * Keys must exactly match the manifest meta-data value that StatsReporter reads; any other value
 * makes the reporter send channel 0. As a HashMap it stays mutable through the public
 * CHANNEL_CODES field.
 */
final class ChannelCodeMap extends HashMap<String, Integer> {
    ChannelCodeMap() {
        put("channel_360", 6001);
        put("channel_yingyongbao", 6002);
        put("channel_baidu", 6003);
        put("channel_xiaomi", 6004);
        put("channel_meizu", 6005);
        put("channel_samsung", 6006);
        put("channel_91", 6007);
        put("channel_anzhuo", 6008);
        put("channel_ppzhushou", 6009);
        put("channel_lenovo", 6010);
        put("channel_yidongmm", 6011);
        put("channel_laintongwoo", 6012);
        put("channel_huawei", 6013);
        put("channel_wandoujia", 6014);
        put("channel_sougouzhushou", 6015);
        put("channel_jinli", 6016);
        put("channel_dratavia", 6017);
        put("channel_oppo", 6018);
        put("channel_snmi1", 6019);
        put("channel_snmi2", 6020);
        put("channel_snmi3", 6021);
        put("channel_snmi4", 6022);
        put("channel_snmi5", 6023);
        put("channel_snmi6", 6024);
        put("channel_snmi7", 6025);
        put("channel_snmi8", 6026);
    }
}
