/*
 * Drives the periodic upload of the location stream. A repeating timer calls doSendNotifyUpload on
 * every tick, which snapshots the current order, GPS source, business status and collect state
 * into a CollectInfo and hands it to UploadServiceController. Status changes, start and stop
 * calls, and location callbacks all end in restartTimer, which cancels any previous timer and uses
 * reportInterval as the tick period. The single instance is built lazily, and its constructor
 * subscribes to location updates and loads the FilterListener services into the shared
 * FilterOrderManager.
 */
package com.didi.sdk.business.core.locationreport;

import android.os.Bundle;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.LocationHelper;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.foundation.protobuf.GPSSource;
import com.didi.sdk.tools.utils.TraceLogger;

import mapcontrol.MapController;
import tz.ScanConfig;

public final class CollectLocationInfoManager {

    /**
     * 最长上报间隔时间，单位：毫秒
     */
    public static final int REPORT_TIMEOUT_MS = 2 * 60 * 1000;
    public static final int DEFAULT_INTERVAL_MS = 3000;

    public static final String LOG_TAG = "CollectLocationInfoManager -> ";

    /**
     * These values are returned by getCollectState and handled by onBizStatusChanged; any other
     * status leaves reportInterval untouched.
     */
    public static final int STATUS_DEPART = 9999;
    public static final int STATUS_FINISH_SERVING = 10000;
    public static final int STATUS_SERVING = 1;

    // 记录上一次的业务状态
    public static int lastStatus = -1;
    public final FilterOrderManager filterOrderManager = new FilterOrderManager();
    // 当前上报间隔时间
    public int reportInterval = DEFAULT_INTERVAL_MS;
    /**
     * Null until the first restart; replaced in restartTimer and cancelled in stopUpload.
     */
    public TimeCounter timer;
    /**
     * The interval of the last timer started through updateTimerIfChanged. It starts at 0, so the
     * first status change with a non-zero interval always restarts the timer.
     */
    public long lastInterval = 0;
    // 记录最后一次上报的时间，用于判断是否超过最长上报时间
    public long lastReportTime;
    // 当前记录的订单
    public FilterOrderI currentOrder;

    /**
     * SingletonHolder is initialized only on the first call, so the constructor and its
     * registrations run once, lazily.
     */
    public static final CollectLocationInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private CollectLocationInfoManager() {
        // locationListener is set by an instance field initializer, which Java runs before this
        // constructor body, so a non-null callback is registered.
        CityManager.getInstance().addLocationCallback(locationListener);
        registerFilterListeners();
    }

    public FilterOrderManager getFilterOrderManager() {
        return filterOrderManager;
    }

    /**
     * Runs on each timer tick and builds a fresh CollectInfo at send time, so order or status
     * changes made between ticks appear in the next upload.
     */
    public void doSendNotifyUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "触发坐标流上报~doSendNotifyUpload");
        Bundle args = new Bundle();
        args.putSerializable("param_collect_info", buildCollectInfo());
        UploadServiceController.sendAction("HH_ACTION_UPLOAD_COLLECT_INFO", args);
    }


    /**
     * Cancelling first keeps two timers from ticking in parallel and sending duplicate uploads.
     * Long.MAX_VALUE is passed as the total duration and interval as the tick period.
     */
    public final void restartTimer(long interval) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new TimeCounter(Long.MAX_VALUE, interval);
        timer.start();
    }

    public final void registerFilterListeners() {
        // Listeners are added in the order ScanConfig returns them, which is the order filterOrder
        // consults them.
        for (FilterListener listener : ScanConfig.getServices(FilterListener.class)) {
            filterOrderManager.addListener(listener);
        }
    }

    /**
     * 获取坐标流所需出收车状态：出车且未服务返回 9999；收车返回 10000；出车且服务中返回 1
     */
    public final int getCollectState() {
        // Example: with a map and online, the result is 1; with no map and online, 9999; when
        // offline, 10000 whether or not a map exists.
        boolean mapSet = MapController.getInstance().getMapManager().getMap() != null;
        boolean online = OnlineStateBusinessService.getInstance().isOnline();
        if (!mapSet) {
            return online ? STATUS_DEPART : STATUS_FINISH_SERVING;
        }
        if (!online) {
            return STATUS_FINISH_SERVING;
        }
        return STATUS_SERVING;
    }

    public void updateOrder(FilterOrderI order) {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "更新坐标流中订单信息：" + order);
        // Read by getBizStatus and buildCollectInfo on the next tick; null means no order.
        currentOrder = order;
    }


    public void startUpload() {
        // Always resets the interval to the default before restarting, which discards any interval
        // set by a status change.
        reportInterval = DEFAULT_INTERVAL_MS;
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                "开始上报坐标流~startUpload，上报间隔：" + reportInterval + "毫秒");
        restartTimer(reportInterval);
    }

    /**
     * Stops the upload timer; the next status change or instant upload starts it again.
     */
    public void stopUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "停止上报坐标流~stopUpload");
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Restarting means the next tick comes a full interval after this call, not on the old
     * schedule.
     */
    public final void scheduleTimer(long timeDelay) {
        restartTimer(timeDelay);
    }

    /**
     * Zero is not stored as lastStatus, so the last non-zero status survives. Every status branch
     * sets the same default interval; for 10000 it is set only when no map exists, otherwise the
     * current interval is kept. Going online (9999) arms the 5-minute collect upload alarm
     * (AssistantReceiver), going offline (10000) cancels it.
     */
    public void onBizStatusChanged(int status) {
        if (status != 0) {
            CollectLocationInfoManager.lastStatus = status;
        }
        if (status == CollectLocationInfoManager.STATUS_DEPART) {
            reportInterval = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                    "根据业务状态（" + status + ": 出车状态）更新坐标流上报间隔：" + reportInterval + "毫秒");
            AssistantReceiver.startRepeatingAlarm();
        } else if (status == CollectLocationInfoManager.STATUS_FINISH_SERVING) {
            AssistantReceiver.cancelRepeatingAlarm();
            if (!(null != MapController.getInstance().getMapManager().getMap())) {
                reportInterval = CollectLocationInfoManager.DEFAULT_INTERVAL_MS;
                LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                        "根据业务状态（" + status + ": 收车状态且未服务）更新坐标流上报间隔：" + reportInterval + "毫秒");
            }
        } else if (status == CollectLocationInfoManager.STATUS_SERVING) {
            reportInterval = CollectLocationInfoManager.DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                    "根据业务状态（" + status + ": 服务中）更新坐标流上报间隔：" + reportInterval + "毫秒");
        }
        // Runs for every status, including those that match no branch. A timer is restarted when
        // the interval differs or no timer is running, even if reportInterval did not change.
        updateTimerIfChanged(status, reportInterval);

    }

    public final int getBizStatus() {
        // Being offline outranks any order: the result is 1 even when currentOrder is set.
        final boolean isOnline = OnlineStateBusinessService.getInstance().isOnline();
        if (!isOnline) {
            return StatisticsActionType.ACTION_TYPE_1;
        }
        // When online with no order, or with an order in none of the checked statuses, control
        // falls through to 2.
        if (currentOrder != null) {
            if (currentOrder.isStatusOne() || currentOrder.isStatus2011()) {
                // 未开始接驾（抢单后无起终点覆盖时）
                return StatisticsActionType.ACTION_TYPE_3;
            } else if (currentOrder.isStatusTwo()) {
                // 服务中
                return StatisticsActionType.ACTION_TYPE_4;
            } else if (currentOrder.isStatusFour()) {
                // 服务中（支付中）
                return StatisticsActionType.ACTION_TYPE_5;
            }
        }
        return StatisticsActionType.ACTION_TYPE_2; // 无订单
    }

    public final void updateTimerIfChanged(int status, long interval) {
        // Example: with lastInterval 0 and interval 3000, the timer restarts and 3000 is stored; a
        // second call with 3000 while the timer runs does nothing.
        if (lastInterval != interval || timer == null || !timer.isRunning()) {
            restartTimer(interval);
            lastInterval = interval;
        }
    }

    public final int getGpsSource() {
        LocationHelper.LocationInfo info = CityManager.getInstance().getLocation();
        // A null location counts as network-sourced.
        return info != null && info.isGps() ? GPSSource.GPSSourceFromGPSModel.getValue() :
                GPSSource.GPSSourceFromNetwork.getValue();
    }


    public final LocationHelper.LocationCallback locationListener = new LocationHelper.LocationListener() {
        @Override
        public void onLocationChanged(LocationHelper.LocationInfo locationInfo) {
            // Acts as a watchdog: if no report has been recorded for over 120000 ms, the timer is
            // restarted at the current interval.
            if (System.currentTimeMillis() - lastReportTime > REPORT_TIMEOUT_MS) {
                scheduleTimer(reportInterval);
            }
        }
    };


    /**
     * Goes through the timer rather than calling doSendNotifyUpload directly, which also resets
     * the tick schedule.
     */
    public void instantUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                "触发坐标流立即上报~instantUpload，并重置上报间隔为：" + reportInterval + "毫秒");
        scheduleTimer(reportInterval);
    }

    public final CollectInfo buildCollectInfo() {
        // Each field is read from live state at call time; nothing here is cached between ticks.
        CollectInfo info = new CollectInfo();
        info.mOrder = currentOrder;
        info.gpsSource = getGpsSource();
        info.bizStatus = getBizStatus();
        info.state = getCollectState();
        info.carLevel = CommonParams.getInstance().getBusinessId();
        return info;
    }

    public void recordReportTime() {
        // A zero interval is replaced by the default before the time is recorded.
        if (reportInterval == 0) {
            reportInterval = DEFAULT_INTERVAL_MS;
        }
        lastReportTime = System.currentTimeMillis();
    }

    public void resetFinishServingStatus() {
        boolean isOnline = OnlineStateBusinessService.getInstance().isOnline();
        // Turns the current online flag into 9999 or 10000 and replays it through
        // onBizStatusChanged, which also adjusts the alarm and the timer.
        if (isOnline) {
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                    "根据出收车状态（已出车）重置坐标流上报间隔~resetFinishServingStatus");
            onBizStatusChanged(STATUS_DEPART);
        } else {
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG,
                    "根据出收车状态（已收车）重置坐标流上报间隔~resetFinishServingStatus");
            onBizStatusChanged(STATUS_FINISH_SERVING);
        }
    }

    /**
     * Holds the instance so that creating it waits until getInstance is first called.
     */
    public static final class SingletonHolder {
        public static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

        private SingletonHolder() {
        }

        public static CollectLocationInfoManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * An inner (non-static) class, so onTick can call the enclosing manager's doSendNotifyUpload.
     */
    public class TimeCounter extends TraceLogger {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick sends one upload; the remaining-time argument is not used.
            doSendNotifyUpload();
        }

        @Override
        public void onFinish() {

        }
    }


}
