/*
 * Maps string resource names to integer IDs for Resources.getString or Context.getString. Most
 * entries come in groups named alisdk_message_ plus a number, each group with _action, _message,
 * _name and _type suffixes, though a few groups have no _name. The remaining entries carry two
 * other prefixes. Entries are sorted by name as character codes, and within each prefix the values
 * rise by one per line.
 */
package com.alibaba.sdk.android.kernel;

/**
 * Every field is a static final int with a constant initializer, so Java inlines each value into
 * the classes that read it. Changing a value here does not reach code compiled against the old one
 * until that code is rebuilt.
 */
public final class R$string {
    /**
     * This is the group for code 10000, and its four IDs are read by suffix. A caller must pick
     * the field for the exact code it needs, since nothing here maps a number to its group.
     */
    public static final int alisdk_message_10000_action = 0x7f060045;
    public static final int alisdk_message_10000_message = 0x7f060046;
    public static final int alisdk_message_10000_name = 0x7f060047;
    public static final int alisdk_message_10000_type = 0x7f060048;
    /**
     * No group exists for 10001, because the codes are sparse while the IDs run on without a gap:
     * 10002's action follows 10000's type at 0x7f060049.
     */
    public static final int alisdk_message_10002_action = 0x7f060049;
    public static final int alisdk_message_10002_message = 0x7f06004a;
    public static final int alisdk_message_10002_name = 0x7f06004b;
    public static final int alisdk_message_10002_type = 0x7f06004c;
    public static final int alisdk_message_10003_action = 0x7f06004d;
    public static final int alisdk_message_10003_message = 0x7f06004e;
    public static final int alisdk_message_10003_name = 0x7f06004f;
    public static final int alisdk_message_10003_type = 0x7f060050;
    public static final int alisdk_message_10004_action = 0x7f060051;
    public static final int alisdk_message_10004_message = 0x7f060052;
    public static final int alisdk_message_10004_name = 0x7f060053;
    public static final int alisdk_message_10004_type = 0x7f060054;
    public static final int alisdk_message_10005_action = 0x7f060055;
    public static final int alisdk_message_10005_message = 0x7f060056;
    public static final int alisdk_message_10005_name = 0x7f060057;
    public static final int alisdk_message_10005_type = 0x7f060058;
    /**
     * After 10005 the next group is 10008, and again the IDs skip nothing, going from 0x7f060058
     * to 0x7f060059.
     */
    public static final int alisdk_message_10008_action = 0x7f060059;
    public static final int alisdk_message_10008_message = 0x7f06005a;
    public static final int alisdk_message_10008_name = 0x7f06005b;
    public static final int alisdk_message_10008_type = 0x7f06005c;
    public static final int alisdk_message_10009_action = 0x7f06005d;
    public static final int alisdk_message_10009_message = 0x7f06005e;
    public static final int alisdk_message_10009_name = 0x7f06005f;
    public static final int alisdk_message_10009_type = 0x7f060060;
    public static final int alisdk_message_10010_action = 0x7f060061;
    public static final int alisdk_message_10010_message = 0x7f060062;
    public static final int alisdk_message_10010_name = 0x7f060063;
    public static final int alisdk_message_10010_type = 0x7f060064;
    public static final int alisdk_message_10011_action = 0x7f060065;
    public static final int alisdk_message_10011_message = 0x7f060066;
    public static final int alisdk_message_10011_name = 0x7f060067;
    public static final int alisdk_message_10011_type = 0x7f060068;
    public static final int alisdk_message_10012_action = 0x7f060069;
    public static final int alisdk_message_10012_message = 0x7f06006a;
    public static final int alisdk_message_10012_name = 0x7f06006b;
    public static final int alisdk_message_10012_type = 0x7f06006c;
    public static final int alisdk_message_10014_action = 0x7f06006d;
    public static final int alisdk_message_10014_message = 0x7f06006e;
    public static final int alisdk_message_10014_name = 0x7f06006f;
    public static final int alisdk_message_10014_type = 0x7f060070;
    public static final int alisdk_message_10015_action = 0x7f060071;
    public static final int alisdk_message_10015_message = 0x7f060072;
    public static final int alisdk_message_10015_name = 0x7f060073;
    public static final int alisdk_message_10015_type = 0x7f060074;
    /**
     * Group 10016 has only three entries and no _name field, so the 10022 group starts at
     * 0x7f060078, one past this group's _type.
     */
    public static final int alisdk_message_10016_action = 0x7f060075;
    public static final int alisdk_message_10016_message = 0x7f060076;
    public static final int alisdk_message_10016_type = 0x7f060077;
    /**
     * Ordering is by character code, not by number. After 10016 comes 10022 and only then 100,
     * because when alisdk_message_10022 is compared with alisdk_message_100_, the character after
     * 100 is '2' (0x32) against '_' (0x5F).
     */
    public static final int alisdk_message_10022_action = 0x7f060078;
    public static final int alisdk_message_10022_message = 0x7f060079;
    public static final int alisdk_message_10022_name = 0x7f06007a;
    public static final int alisdk_message_10022_type = 0x7f06007b;
    /**
     * Codes 100 and 101 follow all the five-digit codes that begin with 10, by the same rule.
     */
    public static final int alisdk_message_100_action = 0x7f06007c;
    public static final int alisdk_message_100_message = 0x7f06007d;
    public static final int alisdk_message_100_name = 0x7f06007e;
    public static final int alisdk_message_100_type = 0x7f06007f;
    public static final int alisdk_message_101_action = 0x7f060080;
    public static final int alisdk_message_101_message = 0x7f060081;
    public static final int alisdk_message_101_name = 0x7f060082;
    public static final int alisdk_message_101_type = 0x7f060083;
    /**
     * Two-digit codes 12 to 17 come before code 1, because the character after 1 is a digit here
     * but '_' in alisdk_message_1_, and digits sort below the underscore.
     */
    public static final int alisdk_message_12_action = 0x7f060084;
    public static final int alisdk_message_12_message = 0x7f060085;
    public static final int alisdk_message_12_name = 0x7f060086;
    public static final int alisdk_message_12_type = 0x7f060087;
    public static final int alisdk_message_13_action = 0x7f060088;
    public static final int alisdk_message_13_message = 0x7f060089;
    public static final int alisdk_message_13_name = 0x7f06008a;
    public static final int alisdk_message_13_type = 0x7f06008b;
    public static final int alisdk_message_14_action = 0x7f06008c;
    public static final int alisdk_message_14_message = 0x7f06008d;
    public static final int alisdk_message_14_name = 0x7f06008e;
    public static final int alisdk_message_14_type = 0x7f06008f;
    public static final int alisdk_message_15_action = 0x7f060090;
    public static final int alisdk_message_15_message = 0x7f060091;
    public static final int alisdk_message_15_name = 0x7f060092;
    public static final int alisdk_message_15_type = 0x7f060093;
    public static final int alisdk_message_16_action = 0x7f060094;
    public static final int alisdk_message_16_message = 0x7f060095;
    public static final int alisdk_message_16_name = 0x7f060096;
    public static final int alisdk_message_16_type = 0x7f060097;
    public static final int alisdk_message_17_action = 0x7f060098;
    public static final int alisdk_message_17_message = 0x7f060099;
    public static final int alisdk_message_17_name = 0x7f06009a;
    public static final int alisdk_message_17_type = 0x7f06009b;
    /**
     * Group 1 follows 17 and precedes 2, and 651 follows 2 because '2' sorts below '6'.
     */
    public static final int alisdk_message_1_action = 0x7f06009c;
    public static final int alisdk_message_1_message = 0x7f06009d;
    public static final int alisdk_message_1_name = 0x7f06009e;
    public static final int alisdk_message_1_type = 0x7f06009f;
    public static final int alisdk_message_2_action = 0x7f0600a0;
    public static final int alisdk_message_2_message = 0x7f0600a1;
    public static final int alisdk_message_2_name = 0x7f0600a2;
    public static final int alisdk_message_2_type = 0x7f0600a3;
    /**
     * The 651 group sits alone between the single-digit codes and the 700s.
     */
    public static final int alisdk_message_651_action = 0x7f0600a4;
    public static final int alisdk_message_651_message = 0x7f0600a5;
    public static final int alisdk_message_651_name = 0x7f0600a6;
    public static final int alisdk_message_651_type = 0x7f0600a7;
    /**
     * Codes 701 to 705 have no _name field, so each group spans three IDs, covering 0x7f0600a8 to
     * 0x7f0600b6, fifteen values in all.
     */
    public static final int alisdk_message_701_action = 0x7f0600a8;
    public static final int alisdk_message_701_message = 0x7f0600a9;
    public static final int alisdk_message_701_type = 0x7f0600aa;
    public static final int alisdk_message_702_action = 0x7f0600ab;
    public static final int alisdk_message_702_message = 0x7f0600ac;
    public static final int alisdk_message_702_type = 0x7f0600ad;
    public static final int alisdk_message_703_action = 0x7f0600ae;
    public static final int alisdk_message_703_message = 0x7f0600af;
    public static final int alisdk_message_703_type = 0x7f0600b0;
    public static final int alisdk_message_704_action = 0x7f0600b1;
    public static final int alisdk_message_704_message = 0x7f0600b2;
    public static final int alisdk_message_704_type = 0x7f0600b3;
    public static final int alisdk_message_705_action = 0x7f0600b4;
    public static final int alisdk_message_705_message = 0x7f0600b5;
    public static final int alisdk_message_705_type = 0x7f0600b6;
    /**
     * Codes 801 to 808 form full four-field groups, covering 0x7f0600b7 to 0x7f0600d6, which is 32
     * consecutive IDs.
     */
    public static final int alisdk_message_801_action = 0x7f0600b7;
    public static final int alisdk_message_801_message = 0x7f0600b8;
    public static final int alisdk_message_801_name = 0x7f0600b9;
    public static final int alisdk_message_801_type = 0x7f0600ba;
    public static final int alisdk_message_802_action = 0x7f0600bb;
    public static final int alisdk_message_802_message = 0x7f0600bc;
    public static final int alisdk_message_802_name = 0x7f0600bd;
    public static final int alisdk_message_802_type = 0x7f0600be;
    public static final int alisdk_message_803_action = 0x7f0600bf;
    public static final int alisdk_message_803_message = 0x7f0600c0;
    public static final int alisdk_message_803_name = 0x7f0600c1;
    public static final int alisdk_message_803_type = 0x7f0600c2;
    public static final int alisdk_message_804_action = 0x7f0600c3;
    public static final int alisdk_message_804_message = 0x7f0600c4;
    public static final int alisdk_message_804_name = 0x7f0600c5;
    public static final int alisdk_message_804_type = 0x7f0600c6;
    public static final int alisdk_message_805_action = 0x7f0600c7;
    public static final int alisdk_message_805_message = 0x7f0600c8;
    public static final int alisdk_message_805_name = 0x7f0600c9;
    public static final int alisdk_message_805_type = 0x7f0600ca;
    public static final int alisdk_message_806_action = 0x7f0600cb;
    public static final int alisdk_message_806_message = 0x7f0600cc;
    public static final int alisdk_message_806_name = 0x7f0600cd;
    public static final int alisdk_message_806_type = 0x7f0600ce;
    public static final int alisdk_message_807_action = 0x7f0600cf;
    public static final int alisdk_message_807_message = 0x7f0600d0;
    public static final int alisdk_message_807_name = 0x7f0600d1;
    public static final int alisdk_message_807_type = 0x7f0600d2;
    public static final int alisdk_message_808_action = 0x7f0600d3;
    public static final int alisdk_message_808_message = 0x7f0600d4;
    public static final int alisdk_message_808_name = 0x7f0600d5;
    public static final int alisdk_message_808_type = 0x7f0600d6;
    /**
     * Groups 951 and 952 close the alisdk_message_ run at 0x7f0600de. Across all of its groups the
     * run holds 154 IDs, starting from 0x7f060045.
     */
    public static final int alisdk_message_951_action = 0x7f0600d7;
    public static final int alisdk_message_951_message = 0x7f0600d8;
    public static final int alisdk_message_951_name = 0x7f0600d9;
    public static final int alisdk_message_951_type = 0x7f0600da;
    public static final int alisdk_message_952_action = 0x7f0600db;
    public static final int alisdk_message_952_message = 0x7f0600dc;
    public static final int alisdk_message_952_name = 0x7f0600dd;
    public static final int alisdk_message_952_type = 0x7f0600de;
    /**
     * A second prefix starts at 0x7f0600fa. The values 0x7f0600df to 0x7f0600f9 do not appear in
     * this class, so the numbering is not one run across the file.
     */
    public static final int com_taobao_tae_sdk_alert_message = 0x7f0600fa;
    public static final int com_taobao_tae_sdk_authorize_title = 0x7f0600fb;
    public static final int com_taobao_tae_sdk_back_message = 0x7f0600fc;
    public static final int com_taobao_tae_sdk_cart_title = 0x7f0600fd;
    public static final int com_taobao_tae_sdk_close_message = 0x7f0600fe;
    public static final int com_taobao_tae_sdk_loading_progress_message = 0x7f0600ff;
    public static final int com_taobao_tae_sdk_login_progress_message = 0x7f060100;
    public static final int com_taobao_tae_sdk_logout_fail_message = 0x7f060101;
    /**
     * Like every field here, this only names a string, and the text itself sits in the resource
     * table. Resources.getString throws Resources.NotFoundException if the ID is absent from that
     * table.
     */
    public static final int com_taobao_tae_sdk_network_not_available_message = 0x7f060102;
    public static final int com_taobao_tae_sdk_qr_login_title_bar_text = 0x7f060103;
    public static final int com_taobao_tae_sdk_system_exception = 0x7f060104;
    public static final int com_taobao_tae_sdk_trade_confirm_progress_message = 0x7f060105;
    public static final int com_taobao_tae_sdk_trade_title = 0x7f060106;
    /**
     * A third prefix starts at 0x7f0601e8, well past 0x7f060106 above, and its four entries are
     * contiguous up to 0x7f0601eb.
     */
    public static final int tae_sdk_login_qr_icon_close = 0x7f0601e8;
    public static final int tae_sdk_login_qr_icon_taobao = 0x7f0601e9;
    /**
     * This entry is named with tae_sdk_qr_login_ rather than the tae_sdk_login_qr_ of the two
     * lines above. That is why it sorts after them: after tae_sdk_, 'q' follows 'l'.
     */
    public static final int tae_sdk_qr_login_icon_password = 0x7f0601ea;
    public static final int tae_sdk_qr_login_icon_scan = 0x7f0601eb;
  }
