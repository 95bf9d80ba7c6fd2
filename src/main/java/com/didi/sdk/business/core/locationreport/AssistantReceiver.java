/*
 * Collect-info uploads are started on two paths. A repeating broadcast alarm's broadcasts arrive
 * in onReceive and start a non-forced upload. Direct static calls start an upload now or schedule
 * a basic-info upload after a delay. All uploads go through UploadServiceController with the app
 * context from ContextProvider. startRepeatingAlarm and cancelRepeatingAlarm build the same
 * PendingIntent, so a cancel matches the alarm that start set.
 */
package com.didi.sdk.business.core.locationreport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;

import java.util.Calendar;

import st.AlarmHelper;

/**
 * Schedules and cancels the periodic collect upload alarm and triggers immediate or delayed
 * uploads. It is also the receiver of the alarm's broadcast: each one uploads the collect info.
 */
public class AssistantReceiver extends BroadcastReceiver {
    /**
     * 300 * 1000 ms is 300,000 ms, five minutes; used both as the basic-info upload delay and as
     * the alarm's first delay.
     */
    public static final long DELAY_MS = 300 * 1000;
    public static final long INTERVAL_MS = 300 * 1000;
    public static final String ACTION_SERVICE_ASSISTANT =
            "action.service.assistant";
    public final long offset = 0;
    /**
     * Static, so shared across receiver instances in the process; startRepeatingAlarm sets it to 0
     * and each matching broadcast adds one.
     */
    public static int uploadCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, or a null intent, are ignored.
        if (intent != null && ACTION_SERVICE_ASSISTANT.equals(intent.getAction())) {
            uploadCount++;
            uploadCollectInfo(false);
        }
    }

    /**
     * 延时上传基础采集信息
     * @param isForce 是否强制上传
     * @param delay 延时毫秒数
     */
    public static void uploadBasicInfo(boolean isForce, long delay) {
        Context context = ContextProvider.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", isForce);
        UploadServiceController.scheduleUpload(context, "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO", bundle, 12, delay);
    }

    /**
     * 取消定时器，并立即上传采集信息
     */
    public static void resetUploads() {
        // The alarm is cancelled before the two uploads, so no alarm broadcast remains scheduled
        // after this returns.
        cancelRepeatingAlarm();
        uploadCollectInfo(true);
        uploadCollectInfo(false);
    }

    public static void scheduleBasicInfoUpload() {
        uploadBasicInfo(false, DELAY_MS);
    }

    public static void uploadCollectInfo(boolean isForce) {
        Context context = ContextProvider.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", isForce);
        final String action = "HH_ACTION_UPLOAD_COLLECT_INFO";
        final int callType = 12;
        UploadServiceController.startUpload(context, action, bundle, callType);
    }

    public static void cancelRepeatingAlarm() {
        Context context = ContextProvider.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_SERVICE_ASSISTANT);
        intent.setPackage(AppInfoProvider.getInstance().getPackageName());
        // Request code 0, the action and the package all match startRepeatingAlarm, so this
        // PendingIntent refers to the same alarm; FLAG_CANCEL_CURRENT cancels any existing
        // matching PendingIntent before creating this one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmHelper.cancelAlarm(context, pendingIntent);
    }

    public static void startRepeatingAlarm() {
        uploadCount = 0;
        Context context = ContextProvider.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_SERVICE_ASSISTANT);
        intent.setPackage(AppInfoProvider.getInstance().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmHelper.setRepeatingAlarm(context, DELAY_MS, INTERVAL_MS, pendingIntent);
    }

    /**
     *
     * @param rise 起始时间点 24小时制
     * @param down 结束时间点 24小时制
     * @return 当前时间段：0 为 rise 之前，1 为 rise 之后 6 小时内，2 为 down 之前，3 为其余时间
     */
    public static int currentTimeSlot(int rise, int down) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Hour from 0 to 23 in the device's default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Checks run in order: with rise 6 and down 20, hour 5 gives 0, 9 gives 1, 15 gives 2 and
        // 21 gives 3; if down is at most rise + 6, slot 2 can never be returned.
        if (hour < rise) return 0;
        if (hour < rise + 6) return 1;
        if (hour < down) return 2;
        return 3;
    }
}
