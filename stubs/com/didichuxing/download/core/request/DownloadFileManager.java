/*
 * Stand-in for the maker's download SDK target path lookup (com.didichuxing.download.core.request.
 * DownloadFileManager): no target directory is configured here, so there is no target file.
 */
package com.didichuxing.download.core.request;

import java.io.File;

public final class DownloadFileManager {
    private static final DownloadFileManager INSTANCE = new DownloadFileManager();

    public static DownloadFileManager getInstance() { return INSTANCE; }

    public File getTargetFile(String name) { return null; }
}
