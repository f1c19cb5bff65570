/*
 * Carries the promotion PID, channel ID and unionId passed to taoke page calls.
 */
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
    /**
     * 推广PID
     */
    public String pid;

    /**
     * 渠道ID
     */
    public String subPid;

    /**
     * unionId
     */
    public String unionId;
}
