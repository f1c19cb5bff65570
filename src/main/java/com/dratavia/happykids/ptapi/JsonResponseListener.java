package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义返回监听器
 */
public interface JsonResponseListener {
	/**json返回数据
	 * @param intermediate 中间结果标志，中间结果标志表示服务器返回一次数据之后，最终结果的一种判断标志，true--中间结果，false--最终结果
	 */
    public void onJsonResult(boolean intermediate, int status, JSONObject job);
}
