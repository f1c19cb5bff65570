/*
 * Holds the resource ID of one color, not the color value itself.
 */
package com.alibaba.sdk.android.kernel;

public final class R$color {
    public static final int tae_sdk_login_qr_colors_highlight = 0x7f0c006b;
  }
