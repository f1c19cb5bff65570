/*
 * Holds integer view IDs for Activity.findViewById or View.findViewById. Every value shares the
 * high half 0x7f0d, and the entries are ordered by name, not by value.
 */
package com.alibaba.sdk.android.kernel;

public final class R$id {
    public static final int com_taobao_tae_sdk_progress_dialog_body = 0x7f0d00a9;
    public static final int com_taobao_tae_sdk_progress_dialog_message = 0x7f0d00aa;
    public static final int com_taobao_tae_sdk_web_view_menu_item_title = 0x7f0d00ac;
    /**
     * This entry sorts after menu_item_title by name, so its value, 0x7f0d00ab, is one lower than
     * the line above.
     */
    public static final int com_taobao_tae_sdk_web_view_menu_layout = 0x7f0d00ab;
    public static final int com_taobao_tae_sdk_web_view_title_bar = 0x7f0d00ad;
    public static final int com_taobao_tae_sdk_web_view_title_bar_back_button = 0x7f0d00ae;
    public static final int com_taobao_tae_sdk_web_view_title_bar_close_button = 0x7f0d00b0;
    public static final int com_taobao_tae_sdk_web_view_title_bar_title = 0x7f0d00af;
    /**
     * Here the name order reverses the values: password is 0x7f0d0306 and scan is 0x7f0d0305, so
     * an ID can never be inferred from its neighbour.
     */
    public static final int tae_sdk_login_qr_button_password = 0x7f0d0306;
    public static final int tae_sdk_login_qr_button_scan = 0x7f0d0305;
    public static final int tae_sdk_login_qr_side_bar = 0x7f0d0304;
    public static final int tae_sdk_login_qr_text_taobao = 0x7f0d0302;
    public static final int tae_sdk_login_qr_title_bar = 0x7f0d0301;
    public static final int tae_sdk_login_qr_web_view = 0x7f0d0307;
    public static final int tae_sdk_qr_login_button_close = 0x7f0d0303;
  }
