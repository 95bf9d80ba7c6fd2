/*
 * Downloads an upgrade package through the download core library, verifies its MD5 and hands the
 * resulting APK to the installer. Every stage is reported to an UpgradeCallback. All listener
 * events and verification results become Handler messages, so callbacks run on the main thread in
 * the order they were sent. One shared instance holds the current context, callback and
 * Downloader, and each startDownload replaces them; messages from any earlier download therefore
 * reach only the latest callback.
 */
package com.didichuxing.upgrade.twohundredfortynineifsyiz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didichuxing.download.core.Downloader;
import com.didichuxing.download.core.DownloaderBuilder;
import com.didichuxing.download.core.request.DownloadFileManager;
import com.didichuxing.download.core.request.DownloadListener;
import com.didichuxing.download.core.request.DownloadRequest;
import com.didichuxing.upgrade.model.DownloadInfo;
import com.didichuxing.upgrade.util.LogUtil;
import com.didichuxing.upgrade.util.StorageUtil;
import com.didichuxing.upgrade.util.UpgradeFileUtil;

import java.io.File;

/**
 * Des: 升级下载
 */

public class UpgradeDownloader {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static UpgradeDownloader instance;

    private static final String LOG_TAG = "UpgradeSDK_DownLoad";
    /**
     * Message codes posted to handler; handleMessage maps each one to one UpgradeCallback method.
     */
    private static final int MSG_START = 1;
    private static final int MSG_PROGRESS = 2;
    private static final int MSG_FINISH = 3;
    private static final int MSG_ERROR = 4;
    private static final int MSG_VERIFYING = 5;
    private static final int MSG_FAIL = 6;
    private static final int MSG_SUCCESS = 7;

    private Context context;
    private UpgradeCallback callback;

    /**
     * The Downloader from the most recent startDownload; cancel stops only this one.
     */
    private Downloader downloadTask;

    /**
     * Changed only by handler on the main thread. It becomes true on MSG_START or MSG_PROGRESS and
     * false on MSG_FINISH or MSG_ERROR. Verification messages leave it alone, so it is already
     * false while the MD5 checks run.
     */
    private boolean downloading = false;

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread the download
     * library reports from.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    downloading = true;
                    if (callback != null) {
                        callback.onDownloadStarted();
                    }
                    break;
                case MSG_PROGRESS:
                    downloading = true;
                    if (callback != null) {
                        callback.onDownloadProgress(msg.arg1);
                    }
                    break;
                // Posted on download success before verification, so complete means the bytes
                // arrived, not that the file is usable.
                case MSG_FINISH:
                    downloading = false;
                    if (callback != null) {
                        callback.onDownloadComplete();
                    }
                    break;
                case MSG_ERROR:
                    downloading = false;
                    if (callback != null) {
                        callback.onDownloadError(msg.arg1, (String) msg.obj);
                    }
                    break;
                case MSG_VERIFYING:
                    if (callback != null) {
                        callback.onVerifying();
                    }
                    break;
                // arg1 holds the verify code: 4 rename, 5 space, 6 patch MD5, 7 APK MD5, 9 file
                // creation.
                case MSG_FAIL:
                    if (callback != null) {
                        callback.onVerifyFailed(msg.arg1);
                    }
                    break;
                case MSG_SUCCESS:
                    if (callback != null) {
                        File downloadedFile = (File) msg.obj;
                        callback.onDownloadSuccess(downloadedFile);
                        // Installation starts only after the callback is notified; when callback
                        // is null, the install is skipped too.
                        UpgradeFileUtil.installApk(context, downloadedFile.getAbsolutePath());
                    }
                default:
                    break;
            }
        }
    };

    private UpgradeDownloader() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static UpgradeDownloader getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloader.class) {
                if (instance == null) {
                    instance = new UpgradeDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the last message the main-thread handler processed, so it trails the real download by
     * any messages still queued.
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Stores context and callback for the handler and verification to use, and builds a fresh
     * Downloader. MSG_START is queued before the download starts, so onDownloadStarted always
     * comes ahead of any progress.
     */
    public void startDownload(Context context, final DownloadInfo params, UpgradeCallback callback) {
        this.context = context;
        this.callback = callback;

        downloadTask = new DownloaderBuilder(context).build();
        // A one-element array lets the anonymous listener keep and update the highest progress
        // seen. It starts at 0, so a reported 0 is dropped; the sequence 1, 2, 1, 3 forwards 1, 2,
        // 3.
        final int[] lastProgress = new int[]{0};
        DownloadRequest downloadParams = new DownloadRequest.Builder()
                .setListener(new DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (progress <= lastProgress[0]) { // 避免出现 1 2 1 这样倒流的情况
                            return;
                        }
                        lastProgress[0] = progress;

                        sendMessage(MSG_PROGRESS, progress, null);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Completion is posted first and the downloader is stopped. Verification
                        // then runs synchronously on the listener's thread and posts its own
                        // result messages.
                        sendState(MSG_FINISH);
                        downloadTask.stop();
                        verifyAndInstall(params, file);
                    }

                    @Override
                    public void onError(Throwable throwable, int errCode) {
                        // A null throwable gives an empty detail string instead of null.
                        String detailMessage = throwable != null ? throwable.getMessage() : "";
                        sendMessage(MSG_ERROR, errCode, detailMessage);
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .setBufferSize(100)
                .setUrl(params.url)
                .setMd5(params.apkMd5)
                .build();
        sendState(MSG_START);
        downloadTask.start(downloadParams);
    }

    /**
     * Only stops the downloader. No message is posted, so neither the callbacks nor the
     * downloading flag are updated.
     */
    public void cancel() {
        if (downloadTask != null) {
            downloadTask.stop();
        }
    }

    /**
     * 校验 md5 并生成安装包
     *
     * @param downloadedFile 下载的文件
     */
    private void verifyAndInstall(DownloadInfo upgradeParams, File downloadedFile) {
        // Posts MSG_VERIFYING, then one MSG_FAIL or MSG_SUCCESS on every path. A full APK is
        // checked against apkMd5 and installed as downloaded. Otherwise the file is treated as a
        // patch and goes through the patch MD5, free space, file creation, APK MD5 and rename
        // steps, each failing with its own code.
        sendState(MSG_VERIFYING);
        if (upgradeParams.fullApk) {
            if (UpgradeFileUtil.checkMd5(upgradeParams.apkMd5, downloadedFile)) {
                sendMessage(MSG_SUCCESS, 0, downloadedFile);
            } else {
                sendMessage(MSG_FAIL, 7, null);
            }
            return;
        }

        if (!UpgradeFileUtil.checkMd5(upgradeParams.patchMd5, downloadedFile)) {
            LogUtil.log(LOG_TAG, "patch md5 = ");
            sendMessage(MSG_FAIL, 6, null);
            return;
        }

        // fileSize from DownloadInfo is the space required; when space is short, the downloaded
        // patch is deleted before returning.
        if (!StorageUtil.hasEnoughSpace(upgradeParams.fileSize)) {
            sendMessage(MSG_FAIL, 5, null);
            UpgradeFileUtil.deleteFile(downloadedFile);
            LogUtil.log(LOG_TAG, "文件空间不足");
            return;
        }

        DownloadFileManager fileManager = DownloadFileManager.getInstance();
        File apkFile = UpgradeFileUtil.createFile(context, "upgrade.apk");
        if (apkFile == null) {
            LogUtil.log(LOG_TAG, "文件创建失败");
            sendMessage(MSG_FAIL, 9, null);
            return;
        }

        UpgradeFileUtil.deleteFile(apkFile);
        boolean checkSuccess = UpgradeFileUtil.checkMd5(upgradeParams.apkMd5, apkFile);
        if (!checkSuccess) {
            LogUtil.log(LOG_TAG, "apk 文件md5 校验失败");
            sendMessage(MSG_FAIL, 7, null);
            UpgradeFileUtil.deleteFile(downloadedFile);
            return;
        }

        File targetFile = fileManager.getTargetFile("");
        // Falls back to apkFile itself when the file manager gives no target.
        if (targetFile == null) {
            targetFile = apkFile;
        }
        boolean renameSuccess = apkFile.renameTo(targetFile);
        if (!renameSuccess) {
            LogUtil.log(LOG_TAG, "apk 重新命名失败");
            sendMessage(MSG_FAIL, 4, null);
            return;
        }
        // The target file, not apkFile, is what the callback receives and the installer opens.
        sendMessage(MSG_SUCCESS, 0, targetFile);
    }

    /**
     * For state changes with no payload: only what is set.
     */
    private void sendState(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * arg1 carries progress or an error code, and obj carries a message string or a File, matching
     * how handleMessage reads each code.
     */
    private void sendMessage(int what, int arg1, Object obj) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
