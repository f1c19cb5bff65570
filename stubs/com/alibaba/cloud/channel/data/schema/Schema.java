/* Stand-in for the cloud channel's data schema (type of a resource's arguments or result). */
package com.alibaba.cloud.channel.data.schema;

public interface Schema {
}
