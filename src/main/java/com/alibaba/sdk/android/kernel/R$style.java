/*
 * Holds the ID of one style resource, of the kind Context.setTheme takes.
 */
package com.alibaba.sdk.android.kernel;

public final class R$style {
    public static final int tae_sdk_login_qr_activity_style = 0x7f070126;
  }
