/*
 * Receives each stage of one upgrade cycle: an available version, download start, progress, then
 * completion or error, then verification that ends in a failure code or success with the final
 * file, plus retry notices. As UpgradeDownloader drives it, onDownloadComplete fires before
 * verification starts, so it does not mean the file passed its checks.
 */
package com.didichuxing.upgrade.twohundredfortynineifsyiz;

import com.didichuxing.upgrade.model.VersionInfo;

import java.io.File;

public interface UpgradeCallback {
    /**
     * 当升级信息展示时
     *
     * @param isForceUpgrade 是否强制升级
     * @param versionInfo    升级的版本信息
     */
    void onUpdateAvailable(boolean isForceUpgrade, VersionInfo versionInfo);

    /**
     * 下载开始
     */
    void onDownloadStarted();

    /**
     * 下载进度
     *
     * @param progress 进度
     */
    void onDownloadProgress(int progress);

    /**
     * 下载成功
     */
    void onDownloadSuccess(File downloadedFile);

    /**
     * 下载失败
     *
     * @param errorCode 错误码
     * @param msg       exception信息
     */
    void onDownloadError(int errorCode, String msg);

    /**
     * 校验中
     */
    void onVerifying();

    /**
     * 校验失败
     *
     * @param errorCode 4: 文件重命名失败 5: 文件空间不足 6：patch包md5校验失败 7：apk包md5校验失败 9：文件创建失败
     */
    void onVerifyFailed(int errorCode);

    /**
     * 下载结束
     */
    void onDownloadComplete();

    /**
     * 重试回调
     *
     * @param retryCount 重试次数
     */
    void onRetry(int retryCount);
}
