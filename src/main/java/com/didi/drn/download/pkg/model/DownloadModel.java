/*
 * Holds one bundle's server record as the download chain reads it; the setters turn null into
 * empty strings, so no string getter returns null.
 */
package com.didi.drn.download.pkg.model;

/**
 * One bundle to fetch: its name and version, the url of its archive, the archive's MD5, size and
 * type as the bundle server gives them.
 */
public class DownloadModel {

    private String name = "";
    private String version = "";
    private String url = "";
    private String md5 = "";
    /**
     * Archive size; 0 until setSize is called.
     */
    private long size;
    private String type = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null name is stored as "", and CacheChain treats an empty name as nothing to look up.
        this.name = name == null ? "" : name;
    }

    /** Same as {@link #getName()}. */
    public String getBundleName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        // Null becomes "" as with name; an empty version also makes CacheChain skip its cache
        // check.
        this.version = version == null ? "" : version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Null becomes "", so getUrl and getDownloadUrl return the same non-null string.
        this.url = url == null ? "" : url;
    }

    /** Same as {@link #getUrl()}: the archive is downloaded from it. */
    public String getDownloadUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5 == null ? "" : md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    @Override
    public String toString() {
        // Prints every field, url and md5 included.
        return "DownloadModel{name=" + name + ", version=" + version + ", url=" + url + ", md5=" + md5
                + ", size=" + size + ", type=" + type + "}";
    }
}
