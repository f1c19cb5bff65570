/*
 * Empty interface; DownloadTask only checks its reference for null.
 */
package com.alibaba.cchannel.core.support;

public interface DownloadCallback {

}
