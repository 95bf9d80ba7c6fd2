package com.didi.onehybrid.business.function.cache.resource;

import java.util.Map;

/**
 * A resource produced by the resource chain. resourceType tells where it came from (1 memory,
 * 2 disk cache, 3 resource loader); statusCode is the HTTP status (a value outside 100..599, as
 * offline packages set, means "as plain 200").
 */
public interface ICacheWebResource {

    int getResourceType();

    void setResourceType(int resourceType);

    String getCharset();

    void setCharset(String charset);

    String getMimeType();

    void setMimeType(String mimeType);

    byte[] getData();

    void setData(byte[] data);

    int getStatusCode();

    void setStatusCode(int statusCode);

    String getReason();

    Map<String, String> getResponseHeaders();

    void setResponseHeaders(Map<String, String> responseHeaders);
}
