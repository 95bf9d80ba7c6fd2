package com.didichuxing.upgrade.sdk;

import java.io.File;

import result.UpgradeResult;

/**
 * 升级文件下载升级状态监听器。
 */
public interface IUpgradeCallback {
    void onStarted();

    void onDownloaded(File file);

    /**
     * errno reports the result of checking the downloaded file.
     */
    void onVerified(int errno);

    void onComplete(boolean success, UpgradeResult upgradeResult);

    /**
     * percent is the download progress.
     */
    void onProgress(int percent);

    void onStateChanged(int state);

    void onPrepared();

    void onError(int errno, String msg);

    void onCancelled();
}
