package com.alibaba.sdk.android.kernel;

public final class R {
}
