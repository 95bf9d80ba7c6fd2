/*
 * Stand-in for the upgrade SDK's downloader listener (oz.DownloadListener, renamed maker internal).
 */
package oz;

import java.io.File;

public interface DownloadListener {
    void onCancel();

    void onProgress(int progress);

    void onFinished(File file);

    void onFailed(Throwable throwable, int status);
}
