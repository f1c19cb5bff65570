/* Stand-in for the cloud channel registry's resource kinds. */
package com.alibaba.cchannel.registry.metainfo;

public enum ResourceType {
	HSF, HTTP
}
