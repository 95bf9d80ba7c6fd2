/*
 * Stand-in for the callback of the speech SDK's file downloader (one-word package downloader, not
 * available here).
 */
package downloader;

import com.xiaoju.speech.download.DownloadError;

public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure(DownloadError error);
}
