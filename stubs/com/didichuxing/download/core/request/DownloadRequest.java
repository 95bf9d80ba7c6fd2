/*
 * Stand-in for the maker's download SDK request (com.didichuxing.download.core.request.DownloadRequest).
 */
package com.didichuxing.download.core.request;

public class DownloadRequest {
    public String url;
    public String md5;
    public int bufferSize;
    public DownloadListener listener;

    public static class Builder {
        private final DownloadRequest r = new DownloadRequest();

        public Builder setListener(DownloadListener l) { r.listener = l; return this; }

        public Builder setBufferSize(int size) { r.bufferSize = size; return this; }

        public Builder setUrl(String url) { r.url = url; return this; }

        public Builder setMd5(String md5) { r.md5 = md5; return this; }

        public DownloadRequest build() { return r; }
    }
}
