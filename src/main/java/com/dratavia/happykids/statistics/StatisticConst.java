/*
 * Holds the integer codes for recorded actions as public static final ints, plus the map
 * channelList from channel names to the 60xx channel codes. The codes are grouped into blocks by
 * their thousands digit and then by the hundreds digit. Each constant's value is the number
 * written in its name; the two names with a _1 suffix take the value of the name without the
 * suffix.
 */
package com.dratavia.happykids.statistics;

import java.util.HashMap;

/**
 * 统计行为
 */
public class StatisticConst {
    /**
     * These are compile-time constants, so Java copies their values into every class that uses
     * them; changing a value only takes effect in callers that are recompiled too.
     */
    public static final int Code_1001 = 1001;
    public static final int Code_1101 = 1101;
    public static final int Code_1102 = 1102;
    public static final int Code_1111 = 1111;
    public static final int Code_1112 = 1112;
    public static final int Code_1113 = 1113;
    public static final int Code_1114 = 1114;
    public static final int Code_1115 = 1115;
    public static final int Code_1116 = 1116;
    public static final int Code_1117 = 1117;
    public static final int Code_1118 = 1118;
    public static final int Code_1119 = 1119;

    /**
     * The 12xx and 13xx subgroups are sparse: 1201, 1202 and 1302 are the only codes in them.
     */
    public static final int Code_1201 = 1201;
    public static final int Code_1202 = 1202;
    public static final int Code_1302 = 1302;
    /**
     * This constant has the same value as Code_1302, so the two cannot be told apart once sent,
     * and they cannot both be case labels in one switch because Java rejects duplicate case
     * labels.
     */
    public static final int Code_1302_1 = 1302;
    public static final int Code_1401 = 1401;
    /**
     * This constant shares the value 1401 with Code_1401, with the same effect as the 1302 pair:
     * identical on the wire and not usable together as switch cases.
     */
    public static final int Code_1401_1 = 1401;
    /**
     * Inside the 14xx block the tens digit splits the codes into runs: 1411 to 1418, 1421 to 1429,
     * 1431 to 1436 and 1491 to 1494.
     */
    public static final int Code_1411 = 1411;
    public static final int Code_1412 = 1412;
    public static final int Code_1413 = 1413;
    public static final int Code_1414 = 1414;
    public static final int Code_1415 = 1415;
    public static final int Code_1416 = 1416;
    public static final int Code_1417 = 1417;
    public static final int Code_1418 = 1418;
    public static final int Code_1421 = 1421;
    public static final int Code_1422 = 1422;
    public static final int Code_1423 = 1423;
    public static final int Code_1424 = 1424;
    public static final int Code_1425 = 1425;
    public static final int Code_1426 = 1426;
    public static final int Code_1427 = 1427;
    public static final int Code_1428 = 1428;
    public static final int Code_1429 = 1429;
    public static final int Code_1431 = 1431;
    public static final int Code_1432 = 1432;
    public static final int Code_1433 = 1433;
    public static final int Code_1434 = 1434;
    public static final int Code_1435 = 1435;
    public static final int Code_1436 = 1436;
    public static final int Code_1491 = 1491;
    public static final int Code_1492 = 1492;
    public static final int Code_1493 = 1493;
    public static final int Code_1494 = 1494;
    /**
     * The 15xx to 18xx codes close the 1xxx block, and its highest value is 1802.
     */
    public static final int Code_1501 = 1501;
    public static final int Code_1502 = 1502;
    public static final int Code_1503 = 1503;
    public static final int Code_1504 = 1504;
    public static final int Code_1505 = 1505;
    public static final int Code_1601 = 1601;
    public static final int Code_1602 = 1602;
    public static final int Code_1701 = 1701;
    public static final int Code_1702 = 1702;
    public static final int Code_1703 = 1703;
    public static final int Code_1801 = 1801;
    public static final int Code_1802 = 1802;

    /**
     * The 2xxx block begins at 2001, and each hundred from 21xx to 29xx opens with an xx01 or xx11
     * code.
     */
    public static final int Code_2001 = 2001;
    public static final int Code_2101 = 2101;
    public static final int Code_2111 = 2111;
    public static final int Code_2121 = 2121;
    public static final int Code_2122 = 2122;
    public static final int Code_2123 = 2123;
    public static final int Code_2124 = 2124;
    public static final int Code_2125 = 2125;
    public static final int Code_2126 = 2126;
    public static final int Code_2127 = 2127;

    public static final int Code_2201 = 2201;
    public static final int Code_2211 = 2211;

    public static final int Code_2301 = 2301;
    public static final int Code_2311 = 2311;

    public static final int Code_2401 = 2401;
    public static final int Code_2411 = 2411;
    public static final int Code_2412 = 2412;
    public static final int Code_2413 = 2413;
    public static final int Code_2414 = 2414;
    public static final int Code_2415 = 2415;

    public static final int Code_2501 = 2501;
    public static final int Code_2511 = 2511;

    public static final int Code_2601 = 2601;
    public static final int Code_2602 = 2602;
    public static final int Code_2603 = 2603;
    public static final int Code_2621 = 2621;
    public static final int Code_2622 = 2622;
    public static final int Code_2623 = 2623;

    public static final int Code_2701 = 2701;
    public static final int Code_2711 = 2711;
    public static final int Code_2801 = 2801;
    public static final int Code_2811 = 2811;
    public static final int Code_2901 = 2901;
    /**
     * Codes 29010 to 29013 have five digits, which places them outside every four-digit block even
     * though their names begin with 2901.
     */
    public static final int Code_29010 = 29010;
    public static final int Code_29011 = 29011;
    public static final int Code_29012 = 29012;
    public static final int Code_29013 = 29013;

    /**
     * Codes 2902 to 2907 and 2911 to 2912 continue the 29xx subgroup after the five-digit codes.
     */
    public static final int Code_2902 = 2902;
    public static final int Code_2903 = 2903;
    public static final int Code_2904 = 2904;
    public static final int Code_2905 = 2905;
    public static final int Code_2906 = 2906;
    public static final int Code_2907 = 2907;

    public static final int Code_2911 = 2911;
    public static final int Code_2912 = 2912;

    /**
     * The 3xxx block follows the same layout, from 3001 up to 3901, with the numbering restarting
     * for each hundred.
     */
    public static final int Code_3001 = 3001;
    public static final int Code_3101 = 3101;
    public static final int Code_3102 = 3102;
    public static final int Code_3103 = 3103;
    public static final int Code_3104 = 3104;
    public static final int Code_3105 = 3105;
    public static final int Code_3106 = 3106;
    public static final int Code_3111 = 3111;
    public static final int Code_3112 = 3112;
    public static final int Code_3113 = 3113;
    public static final int Code_3114 = 3114;
    public static final int Code_3115 = 3115;
    public static final int Code_3116 = 3116;

    /**
     * Only 3206 and 3211 fall in the 32xx range; there is no 3201.
     */
    public static final int Code_3206 = 3206;

    public static final int Code_3211 = 3211;

    public static final int Code_3301 = 3301;
    public static final int Code_3311 = 3311;
    public static final int Code_3312 = 3312;
    public static final int Code_3401 = 3401;
    public static final int Code_3501 = 3501;
    public static final int Code_3511 = 3511;
    public static final int Code_3601 = 3601;
    public static final int Code_3701 = 3701;
    public static final int Code_3711 = 3711;
    public static final int Code_3712 = 3712;
    public static final int Code_3713 = 3713;
    public static final int Code_3714 = 3714;

    public static final int Code_3801 = 3801;
    public static final int Code_3811 = 3811;
    public static final int Code_3812 = 3812;
    public static final int Code_3821 = 3821;
    public static final int Code_3822 = 3822;
    public static final int Code_3823 = 3823;

    public static final int Code_3901 = 3901;

    /**
     * The 4xxx block has 4001, then 4101 to 4108 and 4111 to 4114.
     */
    public static final int Code_4001 = 4001;
    public static final int Code_4101 = 4101;
    public static final int Code_4102 = 4102;
    public static final int Code_4103 = 4103;
    public static final int Code_4104 = 4104;
    public static final int Code_4105 = 4105;
    public static final int Code_4106 = 4106;
    public static final int Code_4107 = 4107;
    public static final int Code_4108 = 4108;
    public static final int Code_4111 = 4111;
    public static final int Code_4112 = 4112;
    public static final int Code_4113 = 4113;
    public static final int Code_4114 = 4114;

    /**
     * The 5xxx block has just two codes, 5001 and 5002.
     */
    public static final int Code_5001 = 5001;
    public static final int Code_5002 = 5002;

    // 渠道号,与 channelList 中的映射对应
    public static final int Code_6001 = 6001;
    /**
     * The codes 6001 to 6017 are consecutive, one for each of the seventeen entries in
     * channelList.
     */
    public static final int Code_6002 = 6002;
    public static final int Code_6003 = 6003;
    public static final int Code_6004 = 6004;
    public static final int Code_6005 = 6005;
    public static final int Code_6006 = 6006;
    public static final int Code_6007 = 6007;
    public static final int Code_6008 = 6008;
    public static final int Code_6009 = 6009;
    public static final int Code_6010 = 6010;
    public static final int Code_6011 = 6011;
    public static final int Code_6012 = 6012;
    public static final int Code_6013 = 6013;
    public static final int Code_6014 = 6014;
    public static final int Code_6015 = 6015;
    public static final int Code_6016 = 6016;
    public static final int Code_6017 = 6017;

    /**
     * The 7xxx block skips 7101, and runs 7001, then 7102 to 7106 and 7201 to 7213.
     */
    public static final int Code_7001 = 7001;
    public static final int Code_7102 = 7102;
    public static final int Code_7103 = 7103;
    public static final int Code_7104 = 7104;
    public static final int Code_7105 = 7105;
    public static final int Code_7106 = 7106;
    public static final int Code_7201 = 7201;
    public static final int Code_7211 = 7211;
    public static final int Code_7212 = 7212;
    public static final int Code_7213 = 7213;



    /**
     * The map is built by double-brace initialization: an anonymous HashMap subclass whose
     * instance initializer adds the entries when the class is loaded. The map is a public static
     * HashMap, so it can still be changed at run time.
     */
    public static final HashMap<String,Integer> channelList = new HashMap<String,Integer>(){
        {
            // The values are written as literals rather than through the Code_60xx constants, so
            // changing one of those constants also requires the same change here.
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
            // The last entry maps to 6017, the highest channel code, and every key starts with the
            // prefix channel_.
            put("channel_dratavia", 6017);
        }
    };
}
