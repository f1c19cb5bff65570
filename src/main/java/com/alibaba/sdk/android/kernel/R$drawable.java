/*
 * Names drawable resources by integer ID for calls such as Resources.getDrawable, and every value
 * here shares the high half 0x7f02.
 */
package com.alibaba.sdk.android.kernel;

public final class R$drawable {
    public static final int com_taobao_tae_sdk_root_cer = 0x7f02007f;
    public static final int com_taobao_tae_sdk_simple_toast_bg = 0x7f020080;
    public static final int com_taobao_tae_sdk_web_view_menu_item_bg = 0x7f020081;
    public static final int com_taobao_tae_sdk_web_view_title_bar_back = 0x7f020082;
    public static final int com_taobao_tae_sdk_web_view_title_bar_close = 0x7f020083;
    public static final int tae_sdk_login_qr_title_corner = 0x7f02019a;
    /**
     * The values 0x7f02007f to 0x7f020083 above run contiguously; this line and the one before it
     * stand apart from that run.
     */
    public static final int yw_1222 = 0x7f0201bc;
  }
