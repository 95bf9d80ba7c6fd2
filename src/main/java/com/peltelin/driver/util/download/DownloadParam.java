/*
 * Carries one download request, a source url and a target directory, as a serializable value that
 * the download service reads from an intent extra.
 */
package com.peltelin.driver.util.download;

import java.io.Serializable;

public class DownloadParam implements Serializable{

    private static final long serialVersionUID = -3353840613675360044L;
    private final String mUrl;
    private final String mPath;

    public DownloadParam(String url, String path) {
        this.mUrl = url;
        this.mPath = path;
    }

    public String getUrl() {
        return mUrl;
    }
    public String getPath() {
        return mPath;
    }

}
