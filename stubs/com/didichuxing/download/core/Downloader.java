/*
 * Stand-in for the maker's download SDK downloader (com.didichuxing.download.core.Downloader): runs the
 * request through the upgrade downloader stand-in (okhttp with the host setting) into files/upgrade/<md5>.
 */
package com.didichuxing.download.core;

import android.content.Context;

import com.didichuxing.download.core.request.DownloadRequest;

import java.io.File;

import mz.ScanConfig;
import oz.DownloadListener;
import oz.DownloadParams;

public class Downloader {
    private final ScanConfig delegate;

    public Downloader(Context context) { delegate = new ScanConfig(context); }

    public void start(final DownloadRequest request) {
        final com.didichuxing.download.core.request.DownloadListener l = request.listener;
        if (l != null) l.onStart();
        delegate.start(new DownloadParams.CreateParams().setUrl(request.url).setSavePath(request.md5)
                .setDownloadListener(new DownloadListener() {
                    @Override public void onCancel() { }

                    @Override public void onProgress(int progress) { if (l != null) l.onProgress(progress); }

                    @Override public void onFinished(File file) { if (l != null) l.onSuccess(file); }

                    @Override public void onFailed(Throwable throwable, int status) { if (l != null) l.onError(throwable, status); }
                }).build());
    }

    public void stop() { delegate.release(); }
}
