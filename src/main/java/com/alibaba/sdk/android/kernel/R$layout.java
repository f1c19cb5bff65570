/*
 * Gives layout IDs, the argument that Activity.setContentView or LayoutInflater.inflate takes;
 * each value shares 0x7f04.
 */
package com.alibaba.sdk.android.kernel;

public final class R$layout {
    public static final int com_taobao_tae_sdk_progress_dialog = 0x7f04002e;
    public static final int com_taobao_tae_sdk_web_view_activity = 0x7f04002f;
    public static final int com_taobao_tae_sdk_web_view_menu = 0x7f040030;
    public static final int com_taobao_tae_sdk_web_view_menu_item = 0x7f040031;
    public static final int com_taobao_tae_sdk_web_view_title_bar = 0x7f040032;
    /**
     * This value stands apart from the contiguous run 0x7f04002e to 0x7f040032 above.
     */
    public static final int tae_sdk_login_qr_activity_layout = 0x7f0400e8;
  }
