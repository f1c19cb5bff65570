/* Stand-in for the cloud channel's struct data schema. */
package com.alibaba.cloud.channel.data.schema;

import java.util.LinkedHashMap;
import java.util.Map;

public class StructSchema implements Schema {
	public final Map<String, Schema> fields = new LinkedHashMap<String, Schema>();
}
