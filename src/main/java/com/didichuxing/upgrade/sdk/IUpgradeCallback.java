/*
 * Declares the listener for an upgrade download's lifecycle. onStarted, onVerified, onProgress and
 * onCancelled have empty default bodies, so implementers may skip them; every other method must be
 * implemented.
 */
package com.didichuxing.upgrade.sdk;

import java.io.File;

import model.UpgradeResult;

/**
 * 升级文件下载升级状态监听器。
 */
public interface IUpgradeCallback {
    default void onStarted() {
    }

    void onStart();

    void onDownloadSuccess();

    void onRequestFailed(int errorCode);

    void onPatchFailed(int errorCode);

    void onDownloaded(File file);

    default void onVerified(int errno) {
    }

    void onComplete(boolean success, UpgradeResult upgradeResult);

    default void onProgress(int percent) {
    }

    void onStateChanged(int state);

    void onPrepared();

    void onError(int errno, String msg);

    default void onCancelled() {
    }
}
