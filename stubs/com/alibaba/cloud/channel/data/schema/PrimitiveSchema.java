/* Stand-in for the cloud channel's primitive data schemas. */
package com.alibaba.cloud.channel.data.schema;

public enum PrimitiveSchema implements Schema {
	STRING, INT, LONG, BOOLEAN, FLOAT
}
