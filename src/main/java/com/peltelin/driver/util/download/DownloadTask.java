/*
 * Pairs a download request with its state, which starts at IDLE.
 */
package com.peltelin.driver.util.download;

public class DownloadTask {

    public DownloadParam param;
    public DownloadService.DownloadState state = DownloadService.DownloadState.IDLE;

}
