/*
 * Plain fields describing one download; fullApk starts true, so a new instance means the full apk.
 */
package com.didichuxing.upgrade.model;

/**
 * What UpgradeDownloader downloads: the url, whether it is the full apk, the md5s and the size needed.
 */
public class DownloadInfo {
    public String url;
    public boolean fullApk = true;
    public String apkMd5;
    public String patchMd5;
    public long fileSize;
}
