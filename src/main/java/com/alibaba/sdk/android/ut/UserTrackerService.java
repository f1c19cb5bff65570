package com.alibaba.sdk.android.ut;

import android.app.Activity;

import java.util.Map;

public interface UserTrackerService {
	/**
	 * 自定义事件
	 * 
	 * @param eventId 自定义事件id
	 * @param curPage 页面名称
	 * @param params 事件参数
	 */
    void sendCustomHit(String eventId, String curPage, Map<String, String> params);
    /**
     * 自定义事件
     * 
     * @param eventId 自定义事件id
     * @param curPage 页面名称
     * @param params 事件参数
     */
    void sendCustomHit(String eventId, long value, String curPage, Map<String, String> params);
    /**
     * 自定义事件
     * 
     * @param eventId 自定义事件id
     * @param curPage 页面
     */
    void sendCustomHit(String eventId, Activity curPage);
    /**
     * 更新全局属性
     * 
     * @param params 要更新的属性
     */
    void updateUserTrackerProperties(Map<String, Object> params);
    /**
     * 获取默认的UserTracker id
     */
    String getDefaultUserTrackerId();
}
