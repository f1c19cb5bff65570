/*
 * A Resource variant tagged HTTP at construction, adding a URL, a method that defaults to GET and
 * a target that defaults to tae. It overrides neither equals nor hashCode, so comparison follows
 * whatever its superclasses provide.
 */
package com.alibaba.cchannel.registry.metainfo;

public class HttpResource extends Resource {
    private static final long serialVersionUID = 3776246829839971935L;
    private String url;
    private HttpMethod httpMethod = HttpMethod.GET;
    private HttpTarget httpTarget = HttpTarget.tae;

    public HttpResource() {
        setResourceType(ResourceType.HTTP);
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public HttpTarget getHttpTarget() {
        return httpTarget;
    }

    public String getUrl() {
        return url;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setHttpTarget(HttpTarget httpTarget) {
        this.httpTarget = httpTarget;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only the three fields declared here, so domain, name and the other inherited
        // values are left out.
        return "HttpResource [url=" + this.url + ", httpMethod=" + this.httpMethod
                + ", httpTarget=" + this.httpTarget + "]";

    }


}
