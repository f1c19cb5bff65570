/*
 * Holds one process-wide registry of resource metadata backed by a cache file. enableMagicRPC must
 * run first: it creates the file if needed and opens the ResourceInfoManager on it. Until then,
 * getResourceMeta returns null for every request.
 */
package com.alibaba.cchannel.rpc;

import android.content.Context;

import com.alibaba.cchannel.registry.metainfo.Domain;
import com.alibaba.cchannel.registry.metainfo.Resource;
import com.alibaba.cchannel.registry.util.ResourceInfoManager;
import com.alibaba.cchannel.rpc.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class ResourceMeta {

    private static ResourceMeta instance = new ResourceMeta();
    public ResourceInfoManager resourceInfoManager;


    public static ResourceMeta getInstance() {
        return instance;
    }


    /**
     * 初始化接口
     */
    public void enableMagicRPC(Context ctx) {
        File file = new File(FileUtils.getCacheDir(ctx), "resource_meta_infos.db");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // If the file cannot be created, initialisation aborts with an unchecked exception
                // and any earlier manager stays in place.
                throw new IllegalStateException(e);
            }
        }
        resourceInfoManager = ResourceInfoManager.getInstance(file);
    }


    public Resource getResourceMeta(ServiceRequest serviceRequest) {
        if (resourceInfoManager != null) {
            return resourceInfoManager.findResource(new Domain(serviceRequest.getDomain()), serviceRequest.getResource(), serviceRequest.getVersion());
        }
        return null;
    }

}
