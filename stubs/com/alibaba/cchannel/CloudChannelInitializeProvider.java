/* Stand-in for the cloud channel's initialize provider interface (gives the channel's sid). */
package com.alibaba.cchannel;

import java.util.Map;

public interface CloudChannelInitializeProvider {
	String init(boolean forceRefresh, Map<String, String> params);
}
