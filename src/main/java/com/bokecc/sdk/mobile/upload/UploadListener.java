package com.bokecc.sdk.mobile.upload;

import com.bokecc.sdk.mobile.exception.DreamwinException;

/**
 * Exceptions identify the upload by an int id, while progress and cancel use a String id.
 */
public interface UploadListener {

	/**
	 * 处理上传异常
	 * 
	 * @param exception
	 * @param id
	 */
	void handleException(DreamwinException exception, int id);

	/**
	 * 处理上传进度
	 * 
	 * @param uploadSize
	 * @param allSize
	 * @param id
	 */
	void handleProcess(long uploadSize, long allSize, String id);

	/**
	 * 处理上传状态
	 * 
	 * @param info
	 * @param status
	 */
	void handleStatus(VideoInfo info, int status);

	/**
	 * 处理取消上传
	 * 
	 * @param id
	 */
	void handleCancel(String id);

}
