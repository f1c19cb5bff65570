/* Stand-in for the cloud channel registry's HTTP targets. */
package com.alibaba.cchannel.registry.metainfo;

public enum HttpTarget {
	tae, top
}
