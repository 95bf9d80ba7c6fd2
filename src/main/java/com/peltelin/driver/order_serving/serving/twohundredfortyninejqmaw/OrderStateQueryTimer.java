/*
 * Polls order state on the UI thread by broadcasting a local intent at a configured interval.
 * start() queues a self-rescheduling task, and query() removes the queued task.
 */
package com.peltelin.driver.order_serving.serving.twohundredfortyninejqmaw;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverBusinessApi;
import com.didi.sdk.tools.utils.UiThreadHandler;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * 订单状态 轮询定时器
 */
public class OrderStateQueryTimer {

    public static final String ACTION_QUERY_ORDER_STATE = "action.query.orderstate";

    /**
     * Clearing any queued task first keeps repeated start() calls from running two polling loops
     * at once.
     */
    public void start() {
        query();
        UiThreadHandler.post(queryTask);
    }

    // 移除已排队的轮询任务
    public void query() {
        UiThreadHandler.removeCallbacks(queryTask);
    }

    private final Runnable queryTask = new Runnable() {

        Long smartInterVal() {
            return UiThreadHandler.resolveInterval(DriverBusinessApi.getInstance().getOrderConfig().getOrderStateQueryInterval());
        }

        @Override
        public void run() {

            // Rescheduling before broadcasting keeps the loop going every interval until query()
            // removes it.
            UiThreadHandler.postDelayed(queryTask, smartInterVal());

            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(
                    new Intent(ACTION_QUERY_ORDER_STATE));
        }
    };
}
