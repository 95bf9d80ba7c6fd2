/*
 * Stand-in for the error type of the maker's speech resource downloader (com.xiaoju.speech.download,
 * not available here): a code and a message.
 */
package com.xiaoju.speech.download;

public class DownloadError {
    public static final DownloadError NETWORK_ERROR = new DownloadError(1001, "network error");
    public static final DownloadError HTTP_ERROR = new DownloadError(1002, "http error");
    public static final DownloadError FILE_ERROR = new DownloadError(1003, "file error");
    public static final DownloadError MD5_ERROR = new DownloadError(1004, "md5 mismatch");
    public static final DownloadError COMPRESS_ERROR = new DownloadError(1005, "uncompress error");

    public final int code;
    public final String msg;

    public DownloadError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DownloadError{code=" + code + ", msg=" + msg + "}";
    }
}
