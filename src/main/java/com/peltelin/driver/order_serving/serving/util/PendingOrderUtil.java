/*
 * Asks the server whether the driver has an order in progress and resumes it. checkPendingOrder
 * sets the shared checkingPending flag, requests the running order and reports the outcome three
 * ways: the optional callback, a local broadcast of 1, 0 or -1, and the flag. When an order is
 * found, the flag stays true until resumeOrder's processOrder reports success or failure. Network
 * errors recurse into checkPendingOrder while the shared retry manager allows it. syncVoiceRecords
 * is independent: it passes server-side voice-record entries to the audio record cache.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.util.StringUtils;

import java.util.ArrayList;

import orderflow.OrderFlowServices;
import orderflow.ScanConfig;

import order.MapController;

/**
 * 检查行中单的工具类。
 * 处理行中单查询请求和请求结果相关逻辑，并且提供了一个全局的请求重试次数管理
 * 单例给外部，以便外部可以操作请求重试次数。
 */
public final class PendingOrderUtil {

    public static final String TAG = "PendingOrderUtil";

    /**
     * True from the start of checkPendingOrder until a result is known; in the found case it stays
     * true through order recovery.
     */
    public static boolean checkingPending;

    /**
     * One manager is shared by every check, so retry state carries across the recursive calls in
     * onReceiveError and is exposed through getRetryManager.
     */
    public static final ReqRetryManager retryManager =
            new ReqRetryManager("hhdriver_running_order_recover_retry", "retry_times");

    /**
     * 行中单查询结果的回调接口
     */
    public interface PendingOrderCheckCallback {
        /**
         * 有行中单
         *
         * @param oid 此行中单的 ID
         */
        void onPendingOrderFound(@NonNull String oid);

        /**
         * 检查成功，但没有行中单
         */
        void onNoPendingOrder();

        /**
         * 检查失败。包括：接口失败，重试次数超过最大值
         */
        void onCheckFailed();
    }


    private PendingOrderUtil() {}

    /**
     * 是否正在检查是否有行中单。true：正在检查；false：检查完成
     */
    public static boolean isCheckingPending() {
        return checkingPending;
    }

    public static void setCheckingPending(boolean isChecking) {
        checkingPending = isChecking;
    }

    public static ReqRetryManager getRetryManager() {
        return retryManager;
    }

    /**
     * 通知行中单查询结果。status = 1 有行中单，status = 0 没有行中单，status = -1 查询失败
     *
     * @param status 行中单查询结果
     */
    public static void notifyRunningOrderResult(int status) {
        broadcastRunningOrderResult(status);
    }

    /**
     * 广播行中单查询结果
     */
    public static void broadcastRunningOrderResult(int status) {
        // Receivers read the int extra: 1 for an order found, 0 for none, -1 for failure.
        Intent intent = new Intent("action_running_order_result");
        intent.putExtra("param_running_order_result", status);
        LocalBroadcastManager.getInstance(
                HHDriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * 查询录音记录，有记录时交给录音缓存管理
     */
    public static void syncVoiceRecords() {
        new RequestHttpBiz().requestVoiceRecordCheck(new NetRequestCallback<NCheckVoiceRecordResponse>() {
            @Override
            public void onReceiveError(@Nullable String requestTag, BaseNetResponse error) {
            }

            @Override
            public void onReceiveResponse(@Nullable String requestTag, NCheckVoiceRecordResponse response) {
                // Only an errno 0 response with a non-empty order list updates the cache; errors
                // and empty lists leave it untouched.
                if (response != null && response.errno == 0 && response.data != null) {
                    ArrayList<NCheckVoiceRecordResponse.Data.RecordData> orderList = response.data.orderList;
                    if (orderList != null && !orderList.isEmpty()) {
                        AudioRecordServingCacheManager.INSTANCE.updateExtendRecords(response.data.orderList);
                    }
                }
            }
        });
    }

    /**
     * 检查是否有行中单。通知回调查询结果
     */
    public static void checkPendingOrder(@Nullable final PendingOrderCheckCallback checkCallback) {
        // Set before the request so isCheckingPending reads true for the whole round trip,
        // including retries.
        checkingPending = true; // 标志为正在检查行中单
        ErrorReporter.getInstance().log(TAG, "checkPendingOrder");

        new RequestHttpBiz().requestRunningOrder(new NetRequestCallback<NRunningOrderResponse>() {
            @Override
            public void onReceiveResponse(String requestTag, NRunningOrderResponse response) {
                if (response != null && response.errno == 0) {
                    // 若有 oid，则有行中单
                    if (response.mData != null && !StringUtils.isEmpty(response.mData.oid)) {
                        // Recovery starts before the callback and broadcast, and the flag is not
                        // cleared here; resumeOrder clears it once processOrder finishes.
                        recoverOrder(response.mData.oid, response.mData.travelId);

                        if (null != checkCallback) {
                            checkCallback.onPendingOrderFound(response.mData.oid);
                        }
                        notifyRunningOrderResult(1); // 通知有行中单

                        return;
                    }

                    checkingPending = false; // 删除正在检查行中单标志
                    if (null != checkCallback) {
                        checkCallback.onNoPendingOrder();
                    }
                    notifyRunningOrderResult(0); // 通知没有行中单

                    return;
                }

                // Reached for a null response or a non-zero errno; this path does not retry.
                checkingPending = false; // 删除正在检查行中单标志
                if (null != checkCallback) {
                    checkCallback.onCheckFailed();
                }
                notifyRunningOrderResult(-1); // 通知查询行中单失败
            }

            @Override
            public void onReceiveError(String requestTag, BaseNetResponse error) {
                // Each retry is recorded before recursing, and the recursive call sends a fresh
                // request with the same callback. Once needRetry returns false, retryFinish runs
                // and the failure is reported once.
                if (getRetryManager().needRetry()) { // 判断是否还需要重试
                    getRetryManager().retry();
                    ErrorReporter.getInstance().log(TAG, "checkPendingOrder retry start");
                    checkPendingOrder(checkCallback);
                } else {
                    ErrorReporter.getInstance().log(TAG, "checkPendingOrder retry finish");
                    getRetryManager().retryFinish();
                    checkingPending = false; // 删除正在检查行中单标志
                    if (null != checkCallback) {
                        checkCallback.onCheckFailed();
                    }
                    notifyRunningOrderResult(-1); // 通知查询行中单失败
                }
            }
        });
    }

    /**
     * 恢复行中单
     */
    public static void recoverOrder(String oid, String travelId) {
        // Passes straight through to resumeOrder.
        resumeOrder(oid, travelId);
    }

    /**
     * 有待恢复 oid 时去恢复，否则清除正在检查标志
     */
    public static void resumeOrder(String pendingId, String pendingTravelId) {
        // An empty id clears the flag at once; otherwise processOrder runs with true as its third
        // argument, and both of its outcomes clear the flag.
        if (!StringUtils.isEmpty(pendingId)) { // 有待恢复 oid 时
            OrderFlowServices.getInstance().getOrderFlowService().processOrder(
                    pendingId, pendingTravelId, true, new ScanConfig.BluetoothParams() {
                        @Override
                        public void onSuccess(MapController orderInfo) {
                            checkingPending = false;
                        }

                        @Override
                        public void onFailure() {
                            checkingPending = false;
                        }
                    });
        } else {
            checkingPending = false;
        }
    }
}
