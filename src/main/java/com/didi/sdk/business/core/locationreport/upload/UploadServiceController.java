/*
 * Three entry points feed one path. sendAction and startUpload hand the action straight to
 * Schedulers.execute, while scheduleUpload first waits on Schedulers.postDelayed and keeps at most
 * one waiting task per action in PENDING. handleAction reads the force flag and dispatches by
 * action name. Both upload methods ask newRequest for a builder already holding the host, path and
 * position, add their own fields and send it through NetRequestManager. Only the coordinate
 * stream's answer changes shared state, through LocationReportTrackUtil and
 * CollectLocationInfoManager, and its listener calls go through Schedulers.post.
 */
package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LocationHelper;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportConstants;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.twohundredfortyninejqmaw.LocationReportTrackUtil;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetConstants;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The upload service of the location report: actions are run on a background thread and sent
 * through the network layer to the location host (AppConfig.getLocationHost, so the host setting
 * applies), as POST forms.
 * <ul>
 * <li>{@link #ACTION_UPLOAD_COLLECT_INFO}: one snapshot of the coordinate stream (the CollectInfo
 * under LocationReportConstants.PARAM_COLLECT_INFO, or one built now) with the latest fix, to
 * {@link #PATH_COLLECT_INFO}. A success (errno 0) resets the failure count of
 * LocationReportTrackUtil, records the report time and tells the report listeners; a failure is
 * counted there by its kind.</li>
 * <li>{@link #ACTION_UPLOAD_BASIC_COLLECT_INFO}: the device's basic state (model, system, location
 * switch, network, battery saving) with the position, to {@link #PATH_BASIC_INFO}.</li>
 * </ul>
 * Without a fix an upload is dropped (counted as an empty location), unless the bundle's "force"
 * is true: then it goes out with the last known position.
 */
public final class UploadServiceController {

    public static final String ACTION_UPLOAD_COLLECT_INFO = "HH_ACTION_UPLOAD_COLLECT_INFO";
    public static final String ACTION_UPLOAD_BASIC_COLLECT_INFO = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO";

    public static final String PATH_COLLECT_INFO = "dUploadCollectInfo/index";
    public static final String PATH_BASIC_INFO = "dUploadBasicInfo/index";

    public static final String KEY_FORCE = "force";

    private static final String TAG = "UploadServiceController -> ";

    /** The delayed upload waiting for each action; a new one for the same action replaces it. */
    private static final Map<String, Runnable> PENDING = new ConcurrentHashMap<>();

    private UploadServiceController() {
    }

    /** Runs the action now, in the background. */
    public static void sendAction(String action, Bundle args) {
        // Runs with no delay and leaves PENDING alone, so a scheduled upload of the same action
        // still waiting will also run later.
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "sendAction " + action);
        Schedulers.execute(() -> handleAction(action, args));
    }

    /**
     * Runs the action now, in the background.
     *
     * @param callType the upload interface number (LocationReportConstants.REQ_UP_BASIC_INFO, ...)
     */
    public static void startUpload(Context context, String action, Bundle args, int callType) {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "startUpload " + action + ", callType = " + callType);
        Schedulers.execute(() -> handleAction(action, args));
    }

    /**
     * Runs the action after delayMs; an upload of the same action still waiting is dropped.
     */
    public static void scheduleUpload(final Context context, final String action, final Bundle args,
                                      final int callType, long delayMs) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // remove(action, this) deletes the entry only while it still maps to this task. A
                // newer task put for the same action after this one started therefore stays in
                // place.
                PENDING.remove(action, this);
                startUpload(context, action, args, callType);
            }
        };
        // put returns the task it replaces, or null the first time, and that task is taken off the
        // scheduler. Example: three calls within the delay leave only the third, which runs
        // delayMs after its own call. The action must be non-null, because ConcurrentHashMap
        // rejects null keys.
        Runnable previous = PENDING.put(action, task);
        Schedulers.removeCallbacks(previous);
        Schedulers.postDelayed(task, delayMs);
    }

    static void handleAction(String action, Bundle args) {
        // With null args, force is false and the coordinate stream uses a snapshot built now.
        boolean force = args != null && args.getBoolean(KEY_FORCE, false);
        try {
            if (ACTION_UPLOAD_COLLECT_INFO.equals(action)) {
                // A missing key, or anything under it that is not a CollectInfo, falls back to
                // buildCollectInfo, which takes a snapshot at this moment.
                Object info = args != null ? args.getSerializable(LocationReportConstants.PARAM_COLLECT_INFO) : null;
                uploadCollectInfo(info instanceof CollectInfo ? (CollectInfo) info
                        : CollectLocationInfoManager.getInstance().buildCollectInfo(), force);
            } else if (ACTION_UPLOAD_BASIC_COLLECT_INFO.equals(action)) {
                uploadBasicInfo(force);
            } else {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "unknown action " + action);
            }
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are logged and counted as
            // ERR_TYPE_REPORT_EXCEPTION, so they do not escape the background task.
            LocationReportBusinessServiceProviderImpl.logError(TAG, "upload failed: " + action, e);
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_REPORT_EXCEPTION);
        }
    }

    static void uploadCollectInfo(CollectInfo info, boolean force) {
        NetParam.Builder builder = newRequest(PATH_COLLECT_INFO, force);
        // Null means there is no fix and the upload is not forced; newRequest has already logged
        // and counted the drop.
        if (builder == null) {
            return;
        }
        builder.addParam("biz_status", info.bizStatus)
                .addParam("state", info.state)
                .addParam("gps_source", info.gpsSource)
                .addParam("car_level", info.carLevel != null ? info.carLevel : "");
        // Order status and business id are added only when there is an order. Without one, the
        // form lacks both fields rather than carrying empty values.
        if (info.mOrder != null) {
            builder.addParam("order_status", info.mOrder.getStatus())
                    .addParam("business_id", info.mOrder.getBusinessId());
        }
        NetRequestManager.getInstance().sendRequest(builder.build(), new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse value) {
                // Success needs an answer whose errno is SUCCESS. A null answer is counted as a
                // failure, the same as a nonzero errno.
                if (value != null && value.errno == NetConstants.ErrorNo.SUCCESS) {
                    onCollectInfoUploaded();
                } else {
                    LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流上报失败: "
                            + (value != null ? value.errno + " " + value.errmsg : "no answer"));
                    trackFailure();
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流上报失败: "
                        + (error != null ? error.errmsg : ""));
                // Transport errors and business errors are counted the same way, split only by the
                // push connection state.
                trackFailure();
            }
        });
    }

    static void uploadBasicInfo(boolean force) {
        NetParam.Builder builder = newRequest(PATH_BASIC_INFO, force);
        if (builder == null) {
            return;
        }
        // Flags go out as 1 or 0. The device fields come from android.os.Build at the moment of
        // sending.
        builder.addParam("brand", Build.BRAND)
                .addParam("model", Build.MODEL)
                .addParam("os_version", Build.VERSION.RELEASE)
                .addParam("location_switch", CityManager.getInstance().getLocationSwitchState())
                .addParam("network_connected", CommonParams.getInstance().getNetworkMonitor().isConnected() ? 1 : 0)
                .addParam("battery_save", CommonParams.getInstance().getSwitches().isBatterySaveEnabled() ? 1 : 0);
        // This answer is only logged, with no counter, no listener call and no retry, whatever the
        // result.
        NetRequestManager.getInstance().sendRequest(builder.build(), new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse value) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "基础信息上报结果: "
                        + (value != null ? value.errno : "no answer"));
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "基础信息上报失败: "
                        + (error != null ? error.errmsg : ""));
            }
        });
    }

    /**
     * A POST to the location host with the position: the latest fix, or (forced, without a fix)
     * the last known coordinates. Null when there is no fix and the upload is not forced.
     */
    private static NetParam.Builder newRequest(String path, boolean force) {
        LocationHelper.LocationInfo fix = CityManager.getInstance().getLocation();
        if (fix == null && !force) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "定位为空，取消上报 " + path);
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            return null;
        }
        // city_id is added in every case, including a forced upload without a fix.
        NetParam.Builder builder = new NetParam.Builder()
                .setBaseUrl(AppConfig.getInstance().getLocationHost())
                .setPath(path)
                .setRequestType(NetRequestType.POST)
                .setBackground(true)
                .setThreadType(ThreadType.WORKER)
                .addParam("city_id", CityManager.getInstance().getCityId());
        // With a fix, the form gets lat, lng, accuracy, speed, direction (the bearing), timestamp
        // and provider, with provider sent as an empty string when null. A forced upload without a
        // fix gets only lat and lng, from CityManager's last known values, and carries no accuracy
        // or timestamp.
        if (fix != null) {
            LocationApi.Location location = fix.getLocation();
            builder.addParam("lat", location.getLatitude())
                    .addParam("lng", location.getLongitude())
                    .addParam("accuracy", location.getAccuracy())
                    .addParam("speed", location.getSpeed())
                    .addParam("direction", location.getBearing())
                    .addParam("timestamp", location.getTime())
                    .addParam("provider", location.getProvider() != null ? location.getProvider() : "");
        } else {
            builder.addParam("lat", CityManager.getInstance().getLatitude())
                    .addParam("lng", CityManager.getInstance().getLongitude());
        }
        return builder;
    }

    private static void onCollectInfoUploaded() {
        // In order: the failure count is reset, the report time is recorded, and only then are the
        // listeners called.
        LocationReportTrackUtil.resetLocReportErrCount();
        CollectLocationInfoManager.getInstance().recordReportTime();
        // The listener list is read when the posted task runs, so a listener added between the
        // answer and that moment is called too. A null list is skipped.
        Schedulers.post(() -> {
            List<IReportListener> listeners = LocationReportBusinessService.getInstance().getListeners();
            if (listeners != null) {
                for (IReportListener listener : listeners) {
                    listener.onReport();
                }
            }
        });
    }

    private static void trackFailure() {
        // Which counter grows depends on whether the push channel is connected at the moment of
        // failure, so failures with push up and with push down are counted apart.
        LocationReportTrackUtil.trackLocReportErr(DiPushCenter.INSTANCE.isConnected()
                ? LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED
                : LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED);
    }
}
