/*
 * Status 1 state, active while the driver heads to the passenger. onArrival parses optional JSON
 * "extra_params" and sends an arrival request for the current order. Before the request it shows
 * loading and broadcasts "action_order_status_pre_changed". A non-zero errno shows an intercept
 * dialog or the message and hides loading. A null or zero-errno response goes to
 * onArrivedResponse; on success this raises the cached status to 2, stores any late control,
 * cancels the late task and calls processNext. Every outcome is tracked under "dArrived", and exit
 * also cancels the late task.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.ToastUtil;
import com.peltelin.driver.util.TrackUtil;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 接乘客状态
 */
public class GetPassengerState extends BaseState {

    /**
     * Stopped by cancelLateTask on exit and after a successful arrival.
     */
    public ScheduledExecutorService lateExecutor;

    /**
     * 当前状态
     */
    @Override
    public int getStatus() {
        return 1;
    }

    /**
     * 取消司机迟到相关的定时任务
     */
    public void cancelLateTask(){
        if(lateExecutor != null){
            ErrorReporter.getInstance().debug(tag, "  cancel");
            ErrorReporter.getInstance().log("GetPassengerState ----> driverLate cancel");
            // shutdownNow interrupts running tasks and drops queued ones. The field is not
            // cleared, so a later call shuts down the already-stopped executor again.
            lateExecutor.shutdownNow();
        }
    }

    /**
     * 绑定
     */
    @Override
    public void setController(IStateController newController) {
        super.setController(newController);
    }

    @Override
    public void exit() {
        super.exit();
        ErrorReporter.getInstance().log("GetPassengerState exit");
        cancelLateTask();
    }

    /**
     * Needs some current order to exist, yet stores the control under the given oid, which need
     * not be the current order's id.
     */
    public void saveLateControl(OrderLateControl control, String oid) {
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        if (current == null) {
            return;
        }
        OrderCache.getInstance().setLateControl(oid, control);
    }

    /**
     * 接乘客到达接口
     */
    @Override
    public void onArrival(Bundle extra) {
        handleArrival(extra);
    }

    public void onRequestError(final Object tag, final BaseNetResponse response) {
        // Loading is hidden first so the dialog does not outlive a failed request. A null response
        // falls back to the generic network-error string.
        hideLoading();
        if (response != null) {
            ToastUtil.showToast(response.errmsg);
        } else {
            ToastUtil.showToast(R.string.hh_main_driver_sdk_local_err_network);
        }
    }

    /**
     * The boolean from shouldSkipOrderStep is ignored. The call is made for its side effect of
     * raising reqOid's cached status to 2 when it is lower.
     */
    public void processArrivalStep(String reqOid) {
        NOrderInfo currentOrderInfo = OrderCache.getInstance().getCurrentOrder();
        if (currentOrderInfo == null) {
            return;
        }
        shouldSkipOrderStep(reqOid, currentOrderInfo.mOrderId,
                2);
    }

    @Override
    public void onEnter(Bundle extra) {
        super.onEnter(extra);
        ErrorReporter.getInstance().log("GetPassengerState enter");
        OrderCache.getInstance().getCurrentOrder();
    }

    /**
     * reqOid is the order id captured when the request was sent. Reached from sendArrivalRequest's
     * listener, only a null response or errno 0 arrives here.
     */
    public void onArrivedResponse(Object tag, final NOrderArrivedResponse response,
                                  final String reqOid) {
        if (response != null) {
            if (response.errno == 0) {
                NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
                if (orderInfo == null) {
                    return;
                }
                processArrivalStep(reqOid);
                if (response.data != null) {
                    if (response.data.lateControl != null) {
                        saveLateControl(response.data.lateControl, reqOid);
                    }
                }
                // Cancelling before processNext means no late task keeps running once the
                // controller moves on.
                cancelLateTask();
                processNext(null, "GetPassengerState" );

            } else {
                // errno 13059 gets the dedicated arrived-error dialog with the response and order
                // id; any other error shows errmsg as a toast.
                if (response.errno == 13059) {
                    ServingUtil.showArrivedErrorDialog(controller.getContext(), response, reqOid);
                } else {
                    ToastUtil.showToast(response.errmsg);
                }
            }
        } else {
            ToastUtil.showToast(R.string.hh_main_driver_sdk_local_err_network);
        }
        hideLoading();
    }

    public void sendArrivalRequest(Map<String, String> extraParams) {
        ErrorReporter.getInstance().log("try to send get passenger");
        // This snapshot's id is used by the listener, even if the cached current order changes
        // while the request is in flight.
        final NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }

        // The listener paths below hide this again: onRequestError, the non-zero errno branch and
        // onArrivedResponse.
        showLoading();

        Intent intent = new Intent("action_order_status_pre_changed");
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);

        RequestHttpBiz biz = new RequestHttpBiz();
        biz.requestArrived(orderInfo.mOrderId, extraParams, new TravelBaseResponseListener<NOrderArrivedResponse>() {
            @Override
            public void onReceiveError(String tag, BaseNetResponse error) {
                GetPassengerState.this.onRequestError(tag, error);
                // -10000 is tracked when no error object came back.
                int errno = -10000;
                if (error != null) {
                    errno = error.errno;
                }
                TrackUtil.trackRequestResult("dArrived", orderInfo.mOrderId, errno);
            }

            @Override
            public void onReceiveResponse(String tag, final NOrderArrivedResponse response) {
                // On a non-zero errno the loading dialog is hidden and the result is still tracked.
                if (response != null && response.errno != 0) {
                    // When this returns false, errmsg is shown through DialogService instead.
                    if (!ArrivedInterceptUtil.showPickupCommonDialog(response.data)) {
                        DialogService.getInstance().showMessage(response.errmsg);
                    }
                    GetPassengerState.this.hideLoading();
                } else {
                    GetPassengerState.this.onArrivedResponse(tag, response, orderInfo.mOrderId);
                }

                int errno = -10000;
                if (response != null) {
                    errno = response.errno;
                }
                TrackUtil.trackRequestResult("dArrived", orderInfo.mOrderId, errno);
            }
        });
    }

    /**
     * Declared final, so subclasses cannot change the arrival entry.
     */
    public final void handleArrival(Bundle extra) {
        //到达逻辑入口
        ErrorReporter.getInstance().log("onArrival");
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }

        Map<String, String> extraParam = null;
        if(null != extra){
            // A missing key or empty string leaves extraParam null, and the request is still sent
            // with a null map.
            String jsonArgs = extra.getString("extra_params","");
            if(null != jsonArgs && !jsonArgs.isEmpty()){
                extraParam = JSON.parseObject(jsonArgs, Map.class);
            }
        }
        sendArrivalRequest(extraParam);
    }

}
