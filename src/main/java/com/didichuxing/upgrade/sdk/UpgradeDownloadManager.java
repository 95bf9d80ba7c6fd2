/*
 * Runs one download of an upgrade package and reports each stage to a single callback on the main
 * thread. startDownload stores the context and callback, builds a downloader and turns each
 * listener event into a Message. When the download finishes, the downloader is released and
 * verifyDownloadedFile checks MD5s and free space, then posts either a failure code or a success
 * that carries the file. All messages pass through handler, which updates downloading, calls the
 * callback and starts the APK install on success.
 */
package com.didichuxing.upgrade.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import mz.MapController;
import mz.ScanConfig;

import oz.DownloadListener;
import oz.DownloadParams;
import oz.UpgradePathManager;

import u40.UpgradeInfo;

import z40.FileUtils;
import z40.Logger;
import z40.StorageUtils;

public class UpgradeDownloadManager {

    public static final String TAG = "UpgradeSDK_DownLoad";

    /**
     * These are the handler's dispatch codes; arg1 carries a progress value, a downloader status
     * or a failure code, depending on the code.
     */
    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_COMPLETE = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_PREPARED =5;
    public static final int MSG_INSTALL_FAILED=6;
    public static final int MSG_INSTALL_SUCCESS=7;

    /**
     * Written only inside handler. It is true from MSG_START until MSG_COMPLETE or MSG_ERROR, and
     * install outcomes leave it unchanged.
     */
    public boolean downloading = false;

    public ScanConfig downloader;

    public Context context;

    public IUpgradeCallback callback;

    public static UpgradeDownloadManager instance;

    private UpgradeDownloadManager() {
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check under the class
     * lock stops two racing first callers from each building one.
     */
    public static UpgradeDownloadManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloadManager.class) {
                if (instance == null) {
                    instance = new UpgradeDownloadManager();
                }
            }
        }
        return instance;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Posts MSG_PREPARED first, so onPrepared always comes before the outcome. Each failed check
     * posts MSG_INSTALL_FAILED with its own arg1 and returns. It reads the context field, so
     * startDownload must have run before it.
     */
    public final void verifyDownloadedFile(UpgradeInfo entity, final File file){
        enqueueEmptyMessage(MSG_PREPARED);
        // A full package needs only its MD5 check, and the downloaded file itself is reported as
        // the success.
        if (entity.isFullPackage){
            boolean opt2 = FileUtils.verifyMd5(entity.fullMd5,file);
            if (!opt2){
                enqueueMessage(MSG_INSTALL_FAILED,7,null);
            }else {
                enqueueMessage(MSG_INSTALL_SUCCESS,0,file);
            }
            return;
        }

        boolean opt1 = FileUtils.verifyMd5(entity.patchMd5,file);
        if (!opt1){
            Logger.log(TAG,"patch md5 = ");
            enqueueMessage(MSG_INSTALL_FAILED,6,null);
            return;
        }

        // When space is short, the downloaded file is deleted; the earlier patch-MD5 failure
        // leaves it in place.
        if (!StorageUtils.hasEnoughSpace(entity.requiredSpace)){
            enqueueMessage(MSG_INSTALL_FAILED,5,null);
            FileUtils.deleteFile(file);
            Logger.log(TAG,"文件空间不足");
            return;
        }

        UpgradePathManager pathManager = UpgradePathManager.getInstance();
        File apk = FileUtils.createFile(context,"upgrade.apk");
        if (apk == null){
            Logger.log(TAG,"文件创建失败");
            enqueueMessage(MSG_INSTALL_FAILED,9,null);
            return;
        }
        FileUtils.deleteFile(apk);

        boolean opt3=FileUtils.verifyMd5(entity.fullMd5,apk);
        if (!opt3){
            Logger.log(TAG,"apk 文件md5 校验失败");
            enqueueMessage(MSG_INSTALL_FAILED,7,null);
            FileUtils.deleteFile(file);
            return;
        }

        // Fall back to the created file when no target path is available
        File install = pathManager.getTargetFile("");
        if (install==null){
            install = apk;
        }

        // If getTargetFile returned null, install is apk itself, so the rename targets the file's
        // own path.
        boolean renamed =apk.renameTo(install);
        if (!renamed){
            Logger.log(TAG,"apk 重新命名失败");
            enqueueMessage(MSG_INSTALL_FAILED,4,null);
            return;
        }
        enqueueMessage(MSG_INSTALL_SUCCESS,0,install);
    }

    public void startDownload(final Context context, final UpgradeInfo entity, final IUpgradeCallback callback) {
        this.context = context;
        this.callback = callback;

        // Uses a one-element array so the anonymous listener can update it. Only strictly rising
        // values are posted: 10, 10, 9, 12 posts 10, then 12.
        final int[] lastProgress = {0};
        // Each call replaces the field with a new downloader, and release2 releases only the
        // current one.
        downloader = new MapController(context).create();

        DownloadParams params = new DownloadParams.CreateParams()
                .setDownloadListener(new DownloadListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onProgress(final int progress) {
                        if (progress <= lastProgress[0]) {
                            return;
                        }
                        lastProgress[0] = progress;

                        enqueueMessage(MSG_PROGRESS, progress, null);
                    }

                    @Override
                    public void onFinished(final File file) {
                        // MSG_COMPLETE is queued before verification posts anything, so the
                        // handler delivers download success, then onPrepared, then the install
                        // result, because all share one queue.
                        enqueueEmptyMessage(MSG_COMPLETE);
                        downloader.release();

                        //验证并安装
                        verifyDownloadedFile(entity, file);

                    }

                    @Override
                    public void onFailed(Throwable throwable, final int status) {
                        // A null throwable is reported with an empty message string.
                        String message = throwable != null ?
                                throwable.getMessage() : "";
                        enqueueMessage(MSG_ERROR, status, message);
                    }
                })
                .setProgressStep(100)
                .setUrl(entity.url)
                .setSavePath(entity.fullMd5)
                .build();

        // Posted before start, so onStart comes before any progress message.
        enqueueEmptyMessage(MSG_START);

        downloader.start(params);
    }

    public void release2() {
        if (downloader != null) {
            downloader.release();
        }
    }


    public final void enqueueMessage(int messageCode,int arg1,Object object) {
        Message message = new Message();

        message.what=messageCode;
        message.arg1=arg1;
        message.obj=object;
        handler.sendMessage(message);
    }
    public final void enqueueEmptyMessage(int messageCode) {
        handler.sendEmptyMessage(messageCode);
    }

/**
 * Bound to the main looper, so callbacks and downloading updates run on the UI thread whichever
 * thread the listener fires on.
 */
public Handler handler =new Handler(Looper.getMainLooper()){
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case MSG_START:
                downloading=true;
                if (callback!=null){
                    callback.onStart();
                }
                break;
            case MSG_PROGRESS:
                downloading=true;
                if (callback!=null){
                    callback.onStateChanged(msg.arg1);
                }
                break;
            case MSG_COMPLETE:
                downloading=false;
                if (callback!=null){
                    callback.onDownloadSuccess();
                }
                break;
            case MSG_ERROR:
                downloading=false;
                if (callback!=null){
                    callback.onError(msg.arg1, (String) msg.obj);
                }
                break;
            case MSG_PREPARED:
                if (callback!=null){
                    callback.onPrepared();
                }
            break;
            case MSG_INSTALL_FAILED:
                if (callback!=null){
                    callback.onPatchFailed(msg.arg1);
                }
                break;
            case MSG_INSTALL_SUCCESS:
                if (callback!=null){
                    File file= (File) msg.obj;
                    callback.onDownloaded(file);
                    // The install runs only when a callback is set, on the file that verification
                    // reported as successful.
                    FileUtils.installApk(context, file.getAbsolutePath());
                }

                break;
        }
    }
};

}
