/*
 * Runs an in-app upgrade check, download and install flow from one lazily created instance. The
 * setters write static fields of UpgradeConfig, and init, initDelayed, initDelayedManual or
 * checkUpdateManually post startInit to the main looper. startInit saves the context, reports and
 * cleans up after a finished install, asks CubeClient for an interval, and then sends an
 * UpdateRequest through requestUpdate. The result reaches callback.onComplete, which validates it,
 * copies its ids into shared fields and shows the dialog whose dialogListener starts the download.
 * The internal callback then drives progress, persistence, delayed retries and event reports
 * through ScanConfig, while the initializing flag keeps two checks from overlapping.
 */
package com.didichuxing.upgrade.sdk;

import dialog.DialogManager;
import dialog.MapController;
import dialog.UpgradeDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.upgrade.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.UpdateInfo;
import model.UpgradeResult;

import notification.NotificationHelper;

import params.ParamsBuilder;
import params.PrefsStore;

import request.CubeClient;
import request.ManualChecker;
import request.UpdateRequest;

import resource.ResourceManager;

import track.ScanConfig;

import util.AppInfo;
import util.FileUtils;
import util.Logger;
import util.NetworkInfo;
import util.StorageUtils;
import util.ToastHelper;

/**
 * 版本升级 SDK 入口.
 **/
public class UpgradeSDK {
    public static final String TAG = "UpgradeSDK";

    /**
     * Copied from the accepted response in onComplete, then put into report maps and persisted by
     * onDownloaded so that checkPreviousUpgrade can report them on a later launch.
     */
    public int versionId;
    public int taskId;
    public int updateType;
    /**
     * Built from the response in onConfirm and reused by onError for every retry; if it is still
     * null when a retry is due, the retry turns into a further failure instead.
     */
    public UpdateInfo updateInfo;  //更新信息
    /**
     * Set from the response in onComplete and cleared by reset; when true, progress stays in the
     * dialog, onDownloaded hands the path to the dialog, and onIgnore does not restart the
     * interval timer.
     */
    public boolean forceUpdate = false;
    /**
     * Stamped in onStart; the success and failure reports send the elapsed milliseconds since then
     * as time_long.
     */
    public long downloadStartTime;//下载开始时间
    /**
     * Taken from the response when the user confirms, and passed through AppInfo.formatIp in both
     * download reports.
     */
    public String ip;
    /**
     * 公共字段
     */
    public Map<String, Object> params = new HashMap<>();

    /**
     * Holds the single instance that getInstance creates on its first call.
     */
    public static UpgradeSDK instance;

    /**
     * Set by startInit and showUpdateDialog and cleared by reset; several callbacks skip their
     * notification, toast or preference work while it is null.
     */
    public Context context;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; low space only blocks the flow when the response
     * carries no local file.
     */
    public static final int minFreeSpace = 100 * 1024 * 1024;//100M

    /**
     * Posts delayed download retries and the cube-failure toast onto the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否初始化常用依赖
     */
    public boolean dependenciesInitialized = false;

    /**
     * 30 * 1000 = 30,000 ms, the wait before init runs startInit.
     */
    public static final long DEFAULT_DELAY_MS = 30 * 1000L;

    /**
     * Wait of 3,000 ms between a failed download and its retry.
     */
    public static final long RETRY_DELAY_MS = 3000L;


    /**
     * Created anew by each checkUpdate call; reset interrupts it with shutdownNow.
     */
    public ExecutorService executor;

    /**
     * Private, so instances come only from getInstance.
     */
    private UpgradeSDK() {
    }

    /**
     * 重置配置
     */
    public void reset() {
        // Clearing context makes the later callbacks skip notifications and preference writes, and
        // clearing initializing lets a new check start at once.
        context = null;
        initializing = false;
        forceUpdate = false;
        DialogManager.getInstance().dismissProgress();
        DialogManager.getInstance().dismissDialog();
        // shutdownNow interrupts a ManualChecker run that checkUpdate started and that is still in
        // progress.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }


    /**
     * 设置宽度比例
     *
     * @param widthRate 宽度比例
     */
    public void setWidthRate(double widthRate) {
        // Stored statically in UpgradeConfig, so it applies to every later dialog.
        UpgradeConfig.widthRate = widthRate;
    }

    /**
     * 自定义升级弹窗
     *
     * @param upgradeDialog UpgradeDialog
     */
    public void setUpgradeDialog(UpgradeDialog upgradeDialog) {
        UpgradeConfig.upgradeDialog = upgradeDialog;
    }


    /**
     * 设置 token 获取接口
     *
     * @param token
     */
    public void setDidiTokenProvider(final UpgradeConfig.IGetDidiToken token) {
        UpgradeConfig.didiTokenProvider = token;
    }

    /**
     * 设置重试次数
     * 对外接口
     *
     * @param retryTimes 有效值 0-5
     */
    public void setRetryTimes(int retryTimes) {
        // Values outside 0 to 5 are ignored; the value goes into UpgradeConfig.platformType, which
        // onError compares against retryCount as the retry limit.
        if (retryTimes >= 0 && retryTimes <= 5) {
            UpgradeConfig.platformType = retryTimes;
        }
    }

    /**
     * 设置请求域名
     *
     * @param host host
     */
    public void setHost(final String host) {
        UpgradeConfig.region = host;
    }

    /**
     * 开启关闭日志
     *
     * @param loggable 是否显示调试log
     */
    public void setLoggable(boolean loggable) {
        Logger.setLoggable(loggable);
    }


    /**
     * 是否在升级弹窗中显示下载进度
     */
    public void setShowDialogProgress(boolean isShowUpgradeDialogBarProgress) {
        // Stored in UpgradeConfig.debugEnabled, which onStateChanged, onDownloaded and onConfirm
        // check to keep the dialog open with progress.
        UpgradeConfig.debugEnabled = isShowUpgradeDialogBarProgress;
    }


    /**
     * 设置纬度获取接口
     * 对外接口
     *
     * @param latitude
     */
    public void setLatitude(final UpgradeConfig.IGetLatitude latitude) {
        UpgradeConfig.latitudeProvider = latitude;
    }

    /**
     * 设置经度获取接口
     * 对外接口
     *
     * @param longitude
     */
    public void setLongitude(final UpgradeConfig.IGetLongitude longitude) {
        UpgradeConfig.longitudeProvider = longitude;
    }

    /**
     * 设置 Notify 参数获取接口
     * 对外接口
     *
     * @param params IGetNotifyParams
     */
    public void setNotifyParams(final UpgradeConfig.IGetNotifyParams params) {
        UpgradeConfig.notifyParamsProvider = params;
    }

    /**
     * 设置手机号参数
     * 对外接口
     *
     * @param phone
     */
    public void setPhone(final UpgradeConfig.IGetPhone phone) {
        UpgradeConfig.phoneProvider = phone;
    }

    /**
     * 设置Uid参数
     * 对外接口
     *
     * @param uid
     */
    public void setUid(final UpgradeConfig.IGetUid uid) {
        UpgradeConfig.uidProvider = uid;
    }

    /**
     * Sets upgrade callback.
     * 对外接口
     *
     * @param callback 接收各种状态回调, 传 null 时使用内部默认回调
     */
    public void setUpgradeCallback(IUpgradeCallback callback) {
        // Passing null restores defaultCallback, the internal callback; a replacement receives
        // every call made on callback, including onComplete from requestUpdate and
        // showUpdateDialog.
        this.callback = callback == null ? defaultCallback : callback;
    }

    /**
     * 下载文件
     */
    public void downloadPatch(final Context context,
                              final UpgradeResult response,
                              final IUpgradeCallback callback) {
        // Skips the dialog and the saved updateInfo, so a retry from the internal onError for this
        // download only happens if updateInfo was set earlier by onConfirm.
        final UpdateInfo updateInfo = UpdateInfo.from(response);
        UpgradeDownloadManager.getInstance().startDownload(context, updateInfo, callback);
    }


    /**
     * Sets extra params.
     * 对外接口
     *
     * @param customParam the custom params
     */
    public void setExtraParams(final Map<String, String> customParam) {
        // The map reference itself is stored, so later changes the caller makes to it remain
        // visible to UpgradeConfig.
        UpgradeConfig.extraParams = customParam;
    }

    public void setChannel(String channel) {
        UpgradeConfig.channel = channel;
    }

    /**
     * 下载重试次数
     */
    public int retryCount = 0;

    /**
     * 结果回调(内部提供)
     */
    public IUpgradeCallback callback = new IUpgradeCallback() {
        // Sends the success report on its own thread so the download callback is not held up by
        // building the report.
        @Override
        public void onDownloadSuccess() {
            Logger.d(TAG, "onDownloadSuccess ");
            new Thread(TAG + "-report") {
                @Override
                public void run() {
                    Map<String, Object> successParams = new HashMap<>();
                    // Copies the shared params into a fresh map, so the added keys never land in
                    // the common fields.
                    successParams.putAll(UpgradeSDK.this.params);
                    // For example, a start at 1,000,000 ms and an end at 1,045,000 ms report
                    // time_long as 45,000.
                    successParams.put("time_long", System.currentTimeMillis() - downloadStartTime);
                    if (UpgradeSDK.this.context != null) {
                        successParams.put("network", NetworkInfo.getNetworkType());
                        successParams.put("operator", NetworkInfo.getOperator(UpgradeSDK.this.context.getApplicationContext()));
                    }
                    successParams.put("ip", AppInfo.formatIp(ip));
                    ScanConfig.getInstance().trackEvent("appupdate_download_success", successParams);
                }
            }.start();
        }

        @Override
        public void onRequestFailed(final int errorCode) {
            // Only logs and reports the error code; the loading and flag cleanup happen in
            // requestUpdate's onFailed, which calls this first.
            Logger.d(TAG, "onRequestFailed errorCode = " + errorCode);
            final Map<String, Object> errorParams = new HashMap<>();
            errorParams.put("error_code", errorCode);
            ScanConfig.getInstance().trackEvent("appupdate_request_fail", errorParams);
        }

        @Override
        public void onStart() {
            Logger.d(TAG, "onDownloadStart ");
            // Resets the shown progress to 0 before the start time is taken for the report timing.
            onStateChanged(0);
            downloadStartTime = System.currentTimeMillis();

        }

        // Progress goes to the dialog only in forced or progress-dialog mode, but always to the
        // notification when a context exists.
        @Override
        public void onStateChanged(final int progress) {
            // 强制更新或开启弹窗进度时,在弹窗中显示进度
            if (forceUpdate || UpgradeConfig.debugEnabled)
                DialogManager.getInstance().setProgress(progress);
            if (UpgradeSDK.this.context == null) return;
            NotificationHelper.getInstance().updateProgress(UpgradeSDK.this.context, progress);
        }

        @Override
        public void onDownloaded(final File file) {
            // The path is used for the completion notification, the dialog install step and the
            // stored old-package path.
            String path = file.getAbsolutePath();
            Logger.d(TAG, "onPatchSuccess file = " + path);
            if (UpgradeSDK.this.context != null) {
                // Removes the progress notification before showing the finished one, so only one
                // remains.
                NotificationHelper.getInstance().cancelNotification(UpgradeSDK.this.context);
                NotificationHelper.getInstance().showPatchedNotification(UpgradeSDK.this.context, path);
            }
            // In forced or progress mode the dialog stays and receives the path; otherwise it is
            // closed, because the notification now carries the install step.
            if (forceUpdate || UpgradeConfig.debugEnabled) {
                DialogManager.getInstance().onPatchFinished(forceUpdate, path);
            } else {
                DialogManager.getInstance().dismissDialog();
            }
            if (UpgradeSDK.this.context != null) {
                //存储升级信息及需要删除的旧包路径
                PrefsStore prefsStore = PrefsStore.getInstance(UpgradeSDK.this.context);
                // These values are read back by checkPreviousUpgrade; key_app_version holds the
                // version code at download time, so a later higher code signals the install took
                // effect.
                prefsStore.putInt("key_task_id", taskId);
                prefsStore.putInt("key_version_id", versionId);
                prefsStore.putInt("key_update_type", updateType);
                prefsStore.putInt("key_app_version", AppInfo.getVersionCode());
                // clearOldApkPath later deletes this file once a newer version code is running.
                prefsStore.putString("key_update_apk_old_path", path);
            }
        }

        @Override
        public void onPrepared() {
            Logger.d(TAG, "onPatchStart ");
        }

        @Override
        public void onPatchFailed(final int errorCode) {
            Logger.d(TAG, "onPatchFailed errorCode = " + errorCode);
            if (UpgradeSDK.this.context != null) {
                NotificationHelper.getInstance().cancelNotification(UpgradeSDK.this.context);
            }
            DialogManager.getInstance().dismissDialog();
            Map errorParams = new HashMap();
            errorParams.put("error_code", errorCode);
            String tips;
            // Codes 6 and 7 share the md5 tip, and codes with no case get a default text that
            // includes the code.
            switch (errorCode) {
                case 6:
                case 7:
                    tips = "md5校验失败！";
                    break;
                case 5:
                    tips = "没有足够的存储空间";
                    break;
                case 4:
                    tips = "apk 重新命名失败";
                    break;
                case 9:
                    tips = "文件目录创建失败";
                    break;
                default:
                    tips = "onPatchFailed errorCode = " + errorCode;
                    break;
            }
            errorParams.put("error_reason", tips);
            errorParams.put("version_id", versionId);
            errorParams.put("task_id", taskId);
            errorParams.put("update_type", updateType);
            ScanConfig.getInstance().trackEvent("appupdate_patch_fail", errorParams);
        }

        @Override
        public void onError(final int errorCode, final String errorReason) {
            // Retries while the incremented count stays within UpgradeConfig.platformType, and
            // never for code 4. With a limit of 2, failures one and two retry, failure three goes
            // to the final branch; a limit of 0 skips retries.
            if (++retryCount <= UpgradeConfig.platformType && errorCode != 4) {
                Logger.d(TAG, "onRetry ---  retry times = " + retryCount);
                if (updateInfo != null) {
                    Logger.d(TAG, "start retry . errorCode = " + errorCode + "  error reason = " + errorReason);
                    // The retry runs on the main thread after RETRY_DELAY_MS and reports its
                    // reason and count in appupdate_download_retry.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UpgradeSDK.this.context != null) {
                                // Restarts with the saved updateInfo and the current callback, so
                                // the new attempt reports back into this same method.
                                UpgradeDownloadManager.getInstance().startDownload(UpgradeSDK.this.context, updateInfo, callback);
                            }
                            Map params = new HashMap();
                            params.putAll(UpgradeSDK.this.params);
                            params.put("retry_reason", errorReason);
                            params.put("retry_times", retryCount);
                            if (UpgradeConfig.uidProvider != null) {
                                params.put("uid", UpgradeConfig.uidProvider.getDidiPassengerUid());
                            }
                            ScanConfig.getInstance().trackEvent("appupdate_download_retry", params);
                        }
                    }, UpgradeSDK.RETRY_DELAY_MS);
                } else {
                    // Each recursive call uses another retry slot; with a limit of 3 and no
                    // updateInfo, counts 1, 2 and 3 recurse and count 4 reaches the final branch
                    // with code 1.
                    this.onError(1, "retry but the entity is null.");
                }
            } else {
                Logger.d(TAG, "onDownloadFailed errorCode = " + errorCode + "  error reason = " + errorReason);
                if (UpgradeSDK.this.context != null) {
                    // Only code 4 shows the install-failed toast, and code 4 never retries.
                    if (errorCode == 4) {
                        ToastHelper.getInstance().showToast(UpgradeSDK.this.context, UpgradeSDK.this.context.getString(R.string.install_failed_tips));
                    }
                    NotificationHelper.getInstance().cancelNotification(UpgradeSDK.this.context);
                }
                DialogManager.getInstance().dismissDialog();
                // Resetting the count gives the next download the full retry budget.
                retryCount = 0;
                new Thread(TAG + "-report") {
                    @Override
                    public void run() {
                        Map errorParams = new HashMap();
                        errorParams.put("error_code", errorCode);
                        errorParams.put("version_id", versionId);
                        errorParams.put("task_id", taskId);
                        errorParams.put("update_type", updateType);
                        errorParams.put("error_reason", errorReason);
                        if (UpgradeConfig.uidProvider != null) {
                            errorParams.put("uid", UpgradeConfig.uidProvider.getDidiPassengerUid());
                        }
                        errorParams.put("time_long", System.currentTimeMillis() - downloadStartTime);
                        if (UpgradeSDK.this.context != null) {
                            errorParams.put("network", NetworkInfo.getNetworkType());
                            errorParams.put("operator", NetworkInfo.getOperator(UpgradeSDK.this.context.getApplicationContext()));
                        }
                        errorParams.put("ip", AppInfo.formatIp(ip));
                        ScanConfig.getInstance().trackEvent("appupdate_download_fail", errorParams);
                    }
                }.start();
            }
        }

        @Override
        public void onComplete(final boolean immediately, final UpgradeResult response) {
            Logger.d(TAG, "onRequestSuccess ");
            // isValidResponse is evaluated before taskId, versionId and updateType are copied from
            // the response. Its updateType check therefore reads the type from the response itself.
            if (UpgradeSDK.this.isValidResponse(response, immediately)) {
                // These copies happen only after validation, so a rejected response never
                // overwrites the ids of the last accepted one.
                UpgradeSDK.this.forceUpdate = response.forceUpdate;
                UpgradeSDK.this.taskId = response.taskId;
                UpgradeSDK.this.versionId = response.versionId;
                UpgradeSDK.this.updateType = response.updateType;
                UpgradeSDK.this.params.put("task_id", UpgradeSDK.this.taskId);
                UpgradeSDK.this.params.put("version_id", UpgradeSDK.this.versionId);
                UpgradeSDK.this.params.put("update_type", UpgradeSDK.this.updateType);
                ScanConfig.getInstance().trackEvent("appupdate_request_need_update", UpgradeSDK.this.params);
                // Without a context no dialog can be shown, so only the loading indicator is
                // hidden.
                if (UpgradeSDK.this.context != null) {
                    // 显示
                    DialogManager.getInstance().showDialog(UpgradeSDK.this.context, response, UpgradeSDK.this.dialogListener);
                } else {
                    DialogManager.getInstance().hideLoading();
                }
            } else {
                Logger.d(TAG, "当前已是最新版本，无需升级");
                DialogManager.getInstance().hideLoading();
            }
        }
    };

    /**
     * Field initialisers run in order, so this holds the internal callback created just above;
     * setUpgradeCallback(null) restores it.
     */
    public IUpgradeCallback defaultCallback = callback;


    /**
     * 升级弹窗回调
     */
    public MapController.Listener dialogListener = new MapController.Listener() {
        @Override
        public void onShow() {
            Logger.d(TAG, "dialog show");
            ScanConfig.getInstance().trackEvent("appupdate_alert_sw", UpgradeSDK.this.params);
            //记录已展示弹窗的版本号
            if (UpgradeSDK.this.updateType == 2) {
                PrefsStore.getInstance(UpgradeSDK.this.context).putString("key_last_version", AppInfo.getVersionName());
            }
        }

        @Override
        public void onConfirm(final UpgradeResult response) {
            // A null response stops the flow before any report or download.
            if (response == null) return;
            // Kept on the instance because onError reuses it to restart the download.
            UpgradeSDK.this.updateInfo = UpdateInfo.from(response);
            Logger.d(TAG, "click confirm : file url = " + UpgradeSDK.this.updateInfo.fileUrl);
            Map updateParams = new HashMap();
            updateParams.put("task_id", UpgradeSDK.this.taskId);
            updateParams.put("version_id", UpgradeSDK.this.versionId);
            updateParams.put("update_type", UpgradeSDK.this.updateType);
            // download_type is 1 when the info says patchDownload and 2 otherwise.
            updateParams.put("download_type", UpgradeSDK.this.updateInfo.patchDownload ? 1 : 2);
            ScanConfig.getInstance().trackEvent("appupdate_alert_update_ck", updateParams);
            UpgradeSDK.this.ip = response.ip;
            // 非强制更新且未开启弹窗进度时,关闭弹窗
            if (!response.forceUpdate && !UpgradeConfig.debugEnabled) {
                DialogManager.getInstance().dismissDialog();
            }
            // Without a context the dialog may already be closed but no download or notification
            // starts.
            if (UpgradeSDK.this.context == null) {
                return;
            }
            NotificationHelper.getInstance().showNotification(UpgradeSDK.this.context);
            UpgradeDownloadManager.getInstance().startDownload(UpgradeSDK.this.context, UpgradeSDK.this.updateInfo, UpgradeSDK.this.callback);
            ToastHelper.getInstance().showToast(UpgradeSDK.this.context, UpgradeSDK.this.context.getString(R.string.click_to_download));
        }

        @Override
        public void onIgnore() {
            DialogManager.getInstance().dismissDialog();
            Logger.d(TAG, "click ignore");
            ScanConfig.getInstance().trackEvent("appupdate_alert_ignore_ck", UpgradeSDK.this.params);
            //忽略按钮,记录当前时间
            if (!UpgradeSDK.this.forceUpdate) {
                long now = System.currentTimeMillis();
                Logger.d(TAG, "set show dialog time = " + now);
                // isIntervalElapsed measures the wait before the next automatic check from this
                // time.
                PrefsStore.getInstance(UpgradeSDK.this.context).putLong("key_update_interval", now);
            }
        }

        @Override
        public void onDismiss() {
            Logger.d(TAG, "dialog dismiss");
        }


    };

    /**
     * 初始化, 30s 之后请求版本更新
     */
    public void init(final Context context) {
        // Returns while a check is running; the flag is only set once startInit runs, after the
        // delay.
        if (initializing) {
            Logger.d(TAG, "initializing --- ");
            return;
        }
        initDependencies(context);
        // startInit and its UI work run on the main thread whatever thread calls init.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With immediately and manual both false, the check is subject to the interval and
                // the updateType 2 skip.
                UpgradeSDK.this.startInit(context, false, false);
            }
        }, UpgradeSDK.DEFAULT_DELAY_MS);
    }

    /**
     * 初始化
     *
     * @param delay 延迟多久之后请求版本更新
     */
    public void initDelayed(final Context context, final long delay) {
        // Same as init, but the caller chooses the delay in milliseconds.
        if (initializing) {
            Logger.d(TAG, "initializing --- ");
            return;
        }
        initDependencies(context);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpgradeSDK.this.startInit(context, false, false);
            }
        }, delay);
    }

    /**
     * Same as initDelayed, but a true manual skips only the interval check in requestUpdate; the
     * grey-upgrade skip and previous-upgrade report still apply because immediately stays false.
     */
    public void initDelayedManual(final Context context, final long delay, final boolean manual) {
        if (initializing) {
            Logger.d(TAG, "initializing --- ");
            return;
        }
        initDependencies(context);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpgradeSDK.this.startInit(context, false, manual);
            }
        }, delay);
    }

    /**
     * Runs once per instance; the flag is set first and reset does not clear it, so later calls
     * with another context do not initialise again.
     */
    public final void initDependencies(final Context context) {
        if (!UpgradeSDK.this.dependenciesInitialized) {
            UpgradeSDK.this.dependenciesInitialized = true;
            AppInfo.init(context.getApplicationContext());
            ResourceManager.getInstance().init(context);
        }
    }

    /**
     * 手动检查版本更新
     */
    public void checkUpdateManually(final Context context, boolean showLoading) {
        // While a download runs, it only shows a toast and clears initializing, so the next manual
        // call is not blocked by a stale flag.
        if (UpgradeDownloadManager.getInstance().isDownloading()) {
            ToastHelper.getInstance().showToast(context, context.getString(R.string.downloading_tips));
            UpgradeSDK.this.initializing = false;
        } else if (UpgradeSDK.this.initializing) {
            return;
        } else {
            if (showLoading) {
                DialogManager.getInstance().showLoading(context);
            }
            initDependencies(context);
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted without delay, so startInit runs on the next main-loop turn after the
            // optional loading dialog appears.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // immediately true skips the interval, skips the grey-upgrade skip, and makes
                    // failures show a no-upgrade toast.
                    UpgradeSDK.this.startInit(context, true, false);
                }
            });
        }
    }


    /**
     * 检测版本更新(不显示更新弹窗),在单独线程中请求
     *
     * @param context
     * @param callback
     */
    public void checkUpdate(final Context context, final ManualChecker.Callback callback) {
        // Both arguments are required; either null only logs an error and returns without a
        // result.
        if (context == null) {
            Logger.e(TAG, "context can not be null, please init context ");
            return;
        }
        if (callback == null) {
            Logger.e(TAG, "callback can not be null, please init callback");
            return;
        }
        AppInfo.init(context.getApplicationContext());
        ParamsBuilder.getInstance().init(context);
        // Builds the request params the same way a manual check does, passing true.
        Map<String, String> requestParams = ParamsBuilder.getInstance().buildParams(true);
        final ManualChecker checker = new ManualChecker(requestParams, callback);
        (executor = Executors.newSingleThreadExecutor()).submit(new Runnable() {
            @Override
            public void run() {
                checker.check();
            }
        });
        // shutdown lets the submitted check finish but makes the executor refuse further tasks, so
        // each call uses a new one.
        executor.shutdown();
    }

    /**
     * Order matters: context must be set before checkPreviousUpgrade reads PrefsStore through it,
     * and initializing is set before the network call.
     */
    public final void startInit(final Context context, final boolean immediately, final boolean manual) {
        this.context = context;
        initDependencies(context);
        checkPreviousUpgrade(immediately);
        UpgradeSDK.this.initializing = true;
        CubeClient.requestCube(context, new CubeClient.Listener() {
            @Override
            public void onResult(int state, int interval) {
                // The interval from the cube reply decides in requestUpdate whether an automatic
                // check may go ahead.
                UpgradeSDK.this.requestUpdate(context, interval, immediately, manual);
            }

            @Override
            public void onFailed(int errorCode) {
                Logger.d(TAG, "request cube failed. errorCode = " + errorCode);
                UpgradeSDK.this.initializing = false;
                DialogManager.getInstance().hideLoading();
                // Only user-triggered checks get a toast when the cube request fails; automatic
                // ones fail silently.
                if (immediately) {
                    UpgradeSDK.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().dismissProgress();
                            ToastHelper.getInstance().showToast(context, context.getString(R.string.no_need_upgrade_tips));
                        }
                    });
                }
            }
        });
    }

    public final void requestUpdate(final Context context, int interval, final boolean immediately, boolean manual) {
        // Returns early only for an automatic, non-manual check whose interval has not elapsed,
        // clearing the flag so later checks can run.
        if (!immediately && !isIntervalElapsed(interval) && !manual) {
            UpgradeSDK.this.initializing = false;
            DialogManager.getInstance().hideLoading();
            return;
        }
        ParamsBuilder.getInstance().init(context);
        // The immediately flag is passed into the params, so manual and automatic requests may
        // differ.
        Map<String, String> params = ParamsBuilder.getInstance().buildParams(immediately);
        new UpdateRequest(params, new UpdateRequest.Listener() {
            @Override
            public void onSuccess(UpgradeResult response) {
                UpgradeSDK.this.initializing = false;
                DialogManager.getInstance().dismissProgress();
                boolean isEnoughFreeSpace = StorageUtils.hasEnoughSpace((long) minFreeSpace);
                // For example, with 50 MB free and no local file in the response, only a toast is
                // shown; with 50 MB free and a bundled file, it proceeds.
                if (!isEnoughFreeSpace && (response == null || response.file == null)) {
                    ToastHelper.getInstance().showToast(context, context.getString(R.string.space_not_enough));
                    DialogManager.getInstance().hideLoading();
                } else {
                    if (immediately) {
                        // A manual check validates here to show a toast on rejection; onComplete
                        // validates again and silently hides loading for automatic checks.
                        if (!UpgradeSDK.this.isValidResponse(response, immediately)) {
                            ToastHelper.getInstance().showToast(context, context.getString(R.string.no_need_upgrade_tips));
                            DialogManager.getInstance().hideLoading();
                            return;
                        }
                    }
                    // Goes through the current callback, so a custom callback decides what happens
                    // with the result.
                    callback.onComplete(immediately, response);
                }
            }

            @Override
            public void onFailed(final int errorCode) {
                // Reports the failure before the cleanup, and for manual checks the user gets the
                // no-upgrade toast.
                callback.onRequestFailed(errorCode);
                UpgradeSDK.this.initializing = false;
                DialogManager.getInstance().hideLoading();
                DialogManager.getInstance().dismissProgress();
                if (immediately) {
                    ToastHelper.getInstance().showToast(context, context.getString(R.string.no_need_upgrade_tips));
                }
            }
        }).execute();
        // Runs right after execute is called, not after the request finishes.
        ScanConfig.getInstance().trackEvent("appupdate_request_start");
    }

    /**
     * Requires a non-null available response, at least one of ip or backupIp, non-empty md5,
     * patchMd5, url and fileKey, and a pass from shouldShowDialog.
     */
    public final boolean isValidResponse(UpgradeResult response, final boolean immediately) {
        return (null != response && response.available) && ((!TextUtils.isEmpty(response.ip)) || (!TextUtils.isEmpty(response.backupIp))) &&
                !TextUtils.isEmpty(response.md5) && !TextUtils.isEmpty(response.patchMd5) &&
                !TextUtils.isEmpty(response.url) && !TextUtils.isEmpty(response.fileKey) &&
                shouldShowDialog(immediately, response);
    }

    public final boolean shouldShowDialog(boolean immediately, UpgradeResult response) {
        // Manual checks always pass, so a user can see the dialog again for an updateType 2
        // version already shown.
        if (immediately) return true;

        // This reads response.updateType, not the updateType field. The grey-upgrade skip applies
        // only when a context is set and the update is not forced.
        if (response.updateType == 2) {
            // 灰度升级：当前版本已展示过弹窗则不再展示
            if (this.context != null && !response.forceUpdate) {
                String doneVersion = PrefsStore.getInstance(this.context).getString("key_last_version", "");
                if (doneVersion.equals(AppInfo.getVersionName())) {
                    Logger.d(TAG, "The current version has show upgrade dialog in grey-upgrade mode.");
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Interval is in seconds; zero or less becomes 6 hours, 21,600 s or 21,600,000 ms, measured
     * from the time onIgnore stored.
     */
    public final boolean isIntervalElapsed(int intervalTime) {
        if (intervalTime <= 0) {
            // 默认时间间隔6小时
            intervalTime = 60 * 60 * 6;
        }
        // 间隔单位为秒，这里转成毫秒
        final long warp = intervalTime * 1000;
        // Reads through this.context, which startInit sets before requestUpdate calls this method.
        final PrefsStore prefsStore = PrefsStore.getInstance(this.context);
        final long lastShowTime = prefsStore.getLong("key_update_interval", 0L);
        Logger.d(TAG, "last show dialog time = " + lastShowTime);
        // With nothing stored, lastShowTime is 0, so the elapsed time is the whole epoch time and
        // the check passes.
        final long localInterval = System.currentTimeMillis() - lastShowTime;
        final boolean enoughIntervalTime = localInterval >= warp;
        if (!enoughIntervalTime) {
            Logger.d(TAG, "not enough interval time. local interval = " + localInterval + "  server interval = " + warp);
        }
        return enoughIntervalTime;
    }

    /**
     * Reads the values onDownloaded stored; a stored version code lower than the running one means
     * the downloaded version is now installed.
     */
    public final void checkPreviousUpgrade(final boolean immediately) {
        final PrefsStore prefsStore = PrefsStore.getInstance(this.context);
        final int taskId = prefsStore.getInt("key_task_id", 0);
        final int versionId = prefsStore.getInt("key_version_id", 0);
        final int updateType = prefsStore.getInt("key_update_type", 0);
        final int prevAppVersion = prefsStore.getInt("key_app_version", 0);
        final int currAppVersion = AppInfo.getVersionCode();
        // Only automatic starts report the first-start event; resetting the keys below makes it
        // report once per install.
        if (!immediately && (taskId != 0 && versionId != 0 && prevAppVersion < currAppVersion)) {
            final Map<String, Object> startParams = new HashMap<>();
            startParams.put("version_id", versionId);
            startParams.put("task_id", taskId);
            startParams.put("update_type", updateType);
            ScanConfig.getInstance().trackEvent("appupdate_init_first_start", startParams);
            prefsStore.putInt("key_task_id", 0);
            prefsStore.putInt("key_version_id", 0);
            prefsStore.putInt("key_update_type", 0);
            prefsStore.putInt("key_app_version", currAppVersion);
        }

        // 升级完成后清理上次保存的旧包
        if (taskId != 0 && versionId != 0 && prevAppVersion < currAppVersion) {
            // Cleanup also runs for manual checks, where the keys stay set, but it does nothing
            // once the stored path is empty.
            clearOldApkPath(prefsStore);
        }
    }


    /**
     * Sets up dependencies from the activity, prefers a bundled package for the response's
     * fileKey, then follows the same space and validation rules as requestUpdate's onSuccess
     * before calling onComplete.
     */
    public void showUpdateDialog(Activity activity, UpgradeResult response, boolean immediately) {
        this.initDependencies(activity);
        if (response != null) {
            // 校验当前是否有内置包
            File insidePackage = ResourceManager.getInstance().getFile(response.fileKey);
            if (insidePackage != null) {
                // 说明当前是内置包安装
                response.file = insidePackage;
            }
        }
        this.context = activity;
        boolean isEnoughFreeSpace = StorageUtils.hasEnoughSpace((long) minFreeSpace);
        // A null response with enough space still reaches onComplete, where validation fails and
        // loading is hidden.
        if (isEnoughFreeSpace ||
                (response != null && response.file != null)) {
            if (immediately) {
                if (!isValidResponse(response, immediately)) {
                    ToastHelper.getInstance().showToast(this.context, this.context.getString(R.string.no_need_upgrade_tips));
                    return;
                }
            }
            this.callback.onComplete(immediately, response);
        } else {
            ToastHelper.getInstance().showToast(this.context, this.context.getString(R.string.space_not_enough));
        }
    }

    /**
     * Deletes the saved package and clears the path; any Throwable is swallowed so cleanup never
     * stops startInit.
     */
    public final void clearOldApkPath(PrefsStore manager) {
        try {
            // 清理旧包
            String oldPath = manager.getString("key_update_apk_old_path", "");
            if (oldPath != null && !oldPath.isEmpty()) {
                FileUtils.delete(new File(oldPath));
                manager.putString("key_update_apk_old_path", "");
            }
        } catch (Throwable ignored) {
        }
    }


    public void setBusinessId(UpgradeConfig.IGetBusinessId businessId) {
        UpgradeConfig.businessIdProvider = businessId;
    }

    public void setCityId(UpgradeConfig.IGetCityId cityId) {
        UpgradeConfig.cityIdProvider = cityId;
    }


    public void setBusinessName(UpgradeConfig.IGetBusinessName businessName) {
        UpgradeConfig.businessNameProvider = businessName;
    }

    /**
     * @param localCode 语言码获取接口
     */
    public void setLanguage(UpgradeConfig.IGetLanguage localCode) {
        UpgradeConfig.languageProvider = localCode;
    }


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UpgradeSDK getInstance() {
        if (instance == null) {
            instance = new UpgradeSDK();
        }
        return instance;
    }


    /**
     * 保证进行版本更新检测时不会多次触发
     */
    public boolean initializing = false;
}
