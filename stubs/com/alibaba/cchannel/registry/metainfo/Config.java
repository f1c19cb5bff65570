/* Stand-in for the cloud channel registry's base of meta infos (no member is used). */
package com.alibaba.cchannel.registry.metainfo;

public abstract class Config {
}
