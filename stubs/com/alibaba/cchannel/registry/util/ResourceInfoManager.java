/* Stand-in for the cloud channel's cache of resource meta infos ("magic RPC"): keeps none, so every
 * request is sent with its domain;resource;version name. */
package com.alibaba.cchannel.registry.util;

import com.alibaba.cchannel.registry.metainfo.Domain;
import com.alibaba.cchannel.registry.metainfo.Resource;

import java.io.File;

public class ResourceInfoManager {
	private final File file;

	private ResourceInfoManager(File file) {
		this.file = file;
	}

	public static ResourceInfoManager getInstance(File file) {
		return new ResourceInfoManager(file);
	}

	public Resource findResource(Domain domain, String resource, String version) {
		return null;
	}
}
