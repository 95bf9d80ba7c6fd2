package com.didi.onehybrid.business.function.cache.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * The resource chain's resource: bytes in memory, or a file read when the bytes are first asked
 * for.
 */
public class CacheWebResource implements ICacheWebResource {

    private int resourceType;
    private String charset;
    private String mimeType;
    private byte[] data;
    private File file;
    private int statusCode;
    private String reason;
    private Map<String, String> responseHeaders;

    @Override
    public int getResourceType() {
        return resourceType;
    }

    @Override
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public void setCharset(String charset) {
        this.charset = charset;
    }

    /** Same as {@link #setCharset}. */
    public void setEncoding(String encoding) {
        this.charset = encoding;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The bytes; read from the file given with {@link #setFile} when no bytes were given. */
    @Override
    public byte[] getData() {
        if (data == null && file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                data = out.toByteArray();
            } catch (IOException e) {
                return null;
            }
        }
        return data;
    }

    @Override
    public void setData(byte[] data) {
        this.data = data;
    }

    /** Same as {@link #setData}. */
    public void setBytes(byte[] bytes) {
        this.data = bytes;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String getReason() {
        return reason;
    }

    public void setStatus(int statusCode, String reason) {
        this.statusCode = statusCode;
        this.reason = reason;
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /** Same as {@link #setResponseHeaders}. */
    public void setHeaders(Map<String, String> headers) {
        this.responseHeaders = headers;
    }
}
