/*
 * Stand-in for the maker's download SDK builder (com.didichuxing.download.core.DownloaderBuilder).
 */
package com.didichuxing.download.core;

import android.content.Context;

public class DownloaderBuilder {
    private final Context context;

    public DownloaderBuilder(Context context) { this.context = context; }

    public Downloader build() { return new Downloader(context); }
}
