/* Stand-in for the cloud channel registry's HTTP methods. */
package com.alibaba.cchannel.registry.metainfo;

public enum HttpMethod {
	GET, POST
}
