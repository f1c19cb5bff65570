/*
 * Abstract base for the metadata that HSF and HTTP resources share. It holds location (domain,
 * name, version, ip, port), a type tag, a parameter list, and the argument and return schemas.
 * Subclass constructors set the type tag, and everything else is filled through setters.
 * toZkNamespace turns domain, name and version into a slash-separated path.
 */
package com.alibaba.cchannel.registry.metainfo;

import com.alibaba.cloud.channel.data.schema.PrimitiveSchema;
import com.alibaba.cloud.channel.data.schema.Schema;
import com.alibaba.cloud.channel.data.schema.StructSchema;

import java.io.Serializable;
import java.util.List;

public abstract class Resource extends Config implements Serializable {
    private static final long serialVersionUID = 143546645897015931L;

    private Domain domain;

    /**
     * An Integer, so it stays null until set, whereas port defaults to 0.
     */
    private Integer resourceId;

    private String resourceName;

    private String ip;

    private int port;

    private String version;

    private ResourceType resourceType;
    private boolean isByte = false;
    /**
     * Stamped with wall-clock milliseconds when the object is built, and setCreated can overwrite
     * it.
     */
    private long created = System.currentTimeMillis();

    private List<Param> params;

    private StructSchema argsSchema;


    private Schema returnType;


    public static void main(String[] args) {
        HsfResource hsfResource = new HsfResource();
        hsfResource.setReturnType(PrimitiveSchema.STRING);
    }

    public StructSchema getArgsSchema() {
        return argsSchema;
    }

    public long getCreated() {
        return created;
    }

    public Domain getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public List<Param> getParams() {
        return params;
    }

    public int getPort() {
        return port;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public Schema getReturnType() {
        return this.returnType;
    }

    public String getVersion() {
        return version;
    }

    public boolean isByte() {
        return isByte;
    }

    public void setArgsSchema(StructSchema argsSchema) {
        this.argsSchema = argsSchema;
    }

    public void setByte(boolean isByte) {
        this.isByte = isByte;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public void setReturnType(Schema returnType) {
        this.returnType = returnType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Covers every field except returnType.
        return "Resource [domain=" + this.domain
                + ", resourceId=" + this.resourceId
                + ", resourceName=" + this.resourceName
                + ", ip=" + this.ip
                + ", port=" + this.port
                + ", version=" + this.version
                + ", resourceType=" + this.resourceType
                + ", isByte=" + this.isByte
                + ", created=" + this.created
                + ", params=" + this.params
                + ", argsSchema=" + this.argsSchema
                + "]";
    }

    public String toZkNamespace() {
        // Built through the getters, so for domain taobao, name foo and version 1.0 the path is
        // /taobao/foo/1.0. Any unset part shows as the text null, as in /taobao/foo/null.
        return "/" + getDomain() + "/" + getResourceName() + "/" + getVersion();
    }


}
