/*
 * Stand-in for the maker's download SDK listener (com.didichuxing.download.core.request.DownloadListener).
 */
package com.didichuxing.download.core.request;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess(File file);

    void onError(Throwable throwable, int errCode);
}
