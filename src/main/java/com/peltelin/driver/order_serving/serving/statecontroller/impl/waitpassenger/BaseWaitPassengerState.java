/*
 * Handles the waiting-for-passenger step of the order state machine, whose main task is sending a
 * begin-charge request for the cached current order and acting on the reply. Entering the state
 * registers a local broadcast receiver for interrupt results, and exit unregisters it; the
 * registered flag and businessCallback are the shared state that keeps the two calls paired.
 * sendBeginCharge shows loading and sends the request with a callback bound to the order id.
 * handleChargeResponse then opens an intercept page, records billing and advances through
 * processNext, or shows an error.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.WebPageConfig;
import com.didi.sdk.business.api.WebRouter;
import com.didi.sdk.foundation.hybrid.module.BusinessModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.OrderTraceUtil;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

public abstract class BaseWaitPassengerState extends BaseState {

    /**
     * Prevents double registration or unregistration; it is set only in registerInterruptReceiver
     * and cleared only in unregisterInterruptReceiver.
     */
    public boolean registered;

    /**
     * A new callback is built on each registration and nulled on unregister, so broadcasts that
     * arrive after exit fall through the null check in the receiver.
     */
    public BusinessModule.InterruptCallback businessCallback;

    public BroadcastReceiver interruptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_common_interrupt_result_callback1":
                    // 中断线路回调
                    if (businessCallback != null) {
                        // A missing scene extra defaults to 0.
                        int param = intent.getIntExtra("params_scene", 0);
                        String orderId = intent.getStringExtra("params_oid");
                        String msg = intent.getStringExtra("params_msg");
                        businessCallback.onInterruptResult(param, orderId, msg);
                    }
                    break;
            }
        }
    };

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public void setController(final IStateController container) {
        super.setController(container);
    }

    @Override
    public void exit() {
        super.exit();
        ErrorReporter.getInstance().debug(tag, "WaitPassengerState === exit()");
        // Unregistering here keeps the receiver and its callback from outliving the state.
        unregisterInterruptReceiver();
    }

    /**
     * 其它收费错误提示
     *
     * @param mode 响应数据
     */
    public final void showNetError(final BaseNetResponse mode) {
        // A null response and a response with an empty message only hide loading, with no toast. A
        // message goes to handleError, which hides loading and shows it.
        if (mode == null) {
            hideLoading();
            return;
        }
        if (StringUtils.isEmpty(mode.errmsg)) {
            hideLoading();
            return;
        }
        handleError(mode.errmsg);
    }

    @Override
    public void onArrival(Bundle bundle) {
        // Without a current order, arrival does nothing and no request is sent.
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        sendBeginCharge();
    }

    public final void unregisterInterruptReceiver() {
        if (registered) {
            businessCallback = null;
            registered = false;
            LocalBroadcastManager.getInstance(controller.getContext()).unregisterReceiver(interruptReceiver);
        }
    }


    public void showChargeError(String msg) {
        String err;
        // An empty or null message falls back to the localized default start-charge error text.
        if (StringUtils.isEmpty(msg)) {
            err = StringUtils.getString(HHDriverApplication.getInstance(), R.string.hh_main_driver_sdk_start_charge_error);
        } else {
            err = msg;
        }
        ToastUtil.show(err);
    }

    public void checkRequestOrder(String requestOrderId) {
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // This only logs a mismatch between the request's order and the cached order; callers such
        // as saveRecordInfo carry on either way.
        if (shouldSkipOrderStep(requestOrderId, order.mOrderId, 4)) {
            final String mode = "handleChargeResponse isInvalidStatusOrOrder：requestOid = "
                    + requestOrderId + "，currentOid = " + order.mOrderId;
            ErrorReporter.getInstance().twohundredfortynineuqqvp(tag, mode);
        }
    }

    public void openInterceptUrl(Context context, String url, String oid) {
        // The page gets the order id as the query "oid=<id>", type 1 and a visible title bar.
        WebPageConfig.Params intent = new WebPageConfig.Params
                .Builder()
                .setQuery("oid=" + oid)
                .setType(1)
                .setShowTitleBar(true)
                .build();
        WebRouter.getInstance().openPage(context, url, intent);
        ServingOmegaUtil.showPassengerVerifyCodePage(oid);
    }

    /**
     * 收到开始计费回包，有拦截跳转webview
     *
     * @param data         服务器返回
     * @param oidOfRequest oid
     */
    public void handleChargeResponse(NOrderBeginChargeResponse data, String oidOfRequest) {
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // This is the cached order's id, which can differ from oidOfRequest if the cache changed
        // while the request was in flight.
        String oid = order != null ? order.mOrderId : null;
        if (data != null) {
            if (data.errno == 0) {
                if (order == null) {
                    return;
                }
                // An intercept URL takes priority: the page opens and loading is hidden, but
                // billing is not recorded and the state does not advance.
                if (data.data != null && !StringUtils.isEmpty(data.data.intercept_url)) {
                    openInterceptUrl(controller.getContext(), data.data.intercept_url, oid);
                    hideLoading();
                    return;
                }
                saveRecordInfo(data, oidOfRequest);
                ServingUtil.handleBeginChargeSuccess(OrderCache.getInstance().getCurrentOrder());

                // Moving to the next state happens only on errno 0 with no intercept URL.
                processNext(null, "BaseWaitPassengerState");
            } else {
                // Errno 13059 is delegated to ServingUtil. Other errors with a message are
                // toasted, and errors without a message show nothing, though loading is still
                // hidden below.
                if (data.errno == 13059) {
                    ServingUtil.handleBeginChargeError(controller.getContext(), data, oidOfRequest);
                } else if (!StringUtils.isEmpty(data.errmsg)) {
                    //错误提示
                    handleError(data.errmsg);
                }
            }

        } else {
            // A null response shows the default start-charge error.
            showChargeError(null);
        }
        hideLoading();
    }

    public final void registerInterruptReceiver() {
        if (!registered) {
            // The callback is built before registering, so it captures the order id current at
            // this moment.
            initBusinessCallback();
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_common_interrupt_result_callback1");
            LocalBroadcastManager.getInstance(controller.getContext()).registerReceiver(interruptReceiver, filter);
        }
    }

    @Override
    public void onEnter(Bundle bundle) {
        final CommonNOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // With no current order, both super.onEnter and receiver registration are skipped.
        super.onEnter(bundle);
        registerInterruptReceiver();
    }

    public void sendBeginCharge() {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null || StringUtils.isEmpty(orderInfo.mOrderId)) {
            final String mode = "Error , try to send beginCharge mOrder = null ";
            ErrorReporter.getInstance().log(mode);
            return;
        }

        final String mode = "click startoff, try to send beginCharge";
        ErrorReporter.getInstance().log(mode);

        showLoading();

        // Notifies app-wide local listeners of the pending status change before the request is
        // made.
        Intent intent = new Intent("action_order_status_pre_changed");
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);

        RequestHttpBiz httpBiz = new RequestHttpBiz();
        // Binding the callback to this order id lets the response be logged and stored against the
        // order it was sent for, even if the cache changes.
        httpBiz.requestBeginCharge(orderInfo, createBeginChargeCallback(orderInfo.mOrderId));

    }

    public void handleError(final String msg) {
        hideLoading();
        showChargeError(msg);
    }

    public final void initBusinessCallback() {
        final NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        businessCallback = new BusinessModule.InterruptCallback() {
            // This value is captured once when the callback is created and does not follow later
            // cache changes.
            public final String currentOrderId = orderInfo != null ? orderInfo.mOrderId : null;

            @Override
            public void onInterruptResult(int scene, String orderId, String msg) {
                // 始发中断获取结果才进入到这里
                BusinessModule.sendRunSuccessBroadcast(true, null);
                // The success broadcast above fires for every interrupt result, but begin-charge
                // is sent again only for the order captured at registration.
                if (StringUtils.equals(currentOrderId, orderId)) {
                    sendBeginCharge();
                }
            }
        };
    }

    public void saveRecordInfo(NOrderBeginChargeResponse data, String oidOfRequest) {
        // The order check only logs; billing starts and record info is saved regardless of its
        // result.
        checkRequestOrder(oidOfRequest);
        // The audio recorder cache starts billing whether or not the response carries record info.
        AudioRecordServingCacheManager.INSTANCE.startBilling();
        if (data != null && data.data != null && data.data.recordInfo != null) {
            // Record info is stored under the requested order id, not the cached one.
            OrderCache.getInstance().setRecordInfo(oidOfRequest, data.data.recordInfo);
        }
    }


    public NetRequestCallback<NOrderBeginChargeResponse> createBeginChargeCallback(final String oidOfRequest) {
        return new TravelBaseResponseListener<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(String url, NOrderBeginChargeResponse result) {
                handleChargeResponse(result, oidOfRequest);

                // -10000 stands in for a null result, so the trace call always gets an errno.
                int errno = -10000;
                if (result != null) {
                    errno = result.errno;
                }
                OrderTraceUtil.d("dBeginCharge", oidOfRequest, errno);
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse result) {
                // Network errors with no message show nothing, but loading is still hidden.
                showNetError(result);

                // Same -10000 placeholder as the success path, for a null error response.
                int errno = -10000;
                if (result != null) {
                    errno = result.errno;
                }

                OrderTraceUtil.d("dBeginCharge", oidOfRequest, errno);
            }
        };
    }
}
