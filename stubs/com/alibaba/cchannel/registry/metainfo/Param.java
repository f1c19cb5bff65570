/* Stand-in for the cloud channel registry's resource parameter. */
package com.alibaba.cchannel.registry.metainfo;

import java.io.Serializable;

public class Param implements Serializable {
	public String name;
	public String type;
}
