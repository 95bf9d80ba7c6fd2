/*
 * Moves the driver from an order id to the matching order screen. processOrderToServing rejects an
 * empty oid and can show a loading dialog on the top activity. It then requests the order detail,
 * and only a non-null response with errno 0 and a current order counts as success. On success it
 * calls the callback's onSuccess, sends the grab-success local broadcast and hands the order to
 * the order flow service's enterOrder; every other outcome logs and calls onFailure.
 * startOrderActivity separately picks a screen from the order's state.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import home.MainBottomView;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.LoadingHelper;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.biz.ResponseOrderDetailListener;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.StringUtils;

import orderflow.OrderFlowServices;
import orderflow.ScanConfig;

import order.MapController;

public final class FlowServingOrderUtils {

    public static final String TAG = "FlowServingOrderUtils -> ";

    private FlowServingOrderUtils() {
        // Do nothing.
    }

    /**
     * 发送"抢单成功"本地广播
     *
     * @param oid 订单 ID
     */
    public static void sendOrderGrabSuccess(String oid, Bundle data) {
        Context context = HHDriverApplication.getInstance();

        // Receivers subscribe to this action and read the order id from the "params_oid" extra; a
        // local broadcast only reaches receivers in this process.
        Intent intent = new Intent("action_order_grab_success");
        intent.putExtra("params_oid", oid);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void startOrderActivity(MapController curOrder, Bundle data) {
        // The current top activity is the launch context for whichever screen is chosen below.
        Activity topActivity = AppContextProvider.getInstance().getTopActivity();
        // Check order matters: a serving order always opens OrderServingActivity, even if it is
        // also shown in the main view; an order that is neither falls through to TripEndActivity.
        if (curOrder.isServing()) {
            OrderServingActivity.start(topActivity, curOrder.getOid(), data);
        } else if (curOrder.isShownInMainView()) {
            MainBottomView.getInstance().showOrder(
                    topActivity, curOrder.getTravelId(), curOrder.getOid());
        } else {
            // The literal 1 is passed as the second argument unchanged, with the order id and
            // travel id.
            TripEndActivity.start(topActivity, 1, curOrder.getOid(), curOrder.getTravelId());
        }
    }

    /**
     * Passes straight through to sendOrderGrabSuccess.
     */
    public static void notifyOrderGrabSuccess(String oid, Bundle data) {
        sendOrderGrabSuccess(oid, data);
    }

    public static void goActivityByStatus(MapController curOrder, Bundle data) {
        // Logs before starting the screen, so every routing request shows up in the report log.
        ErrorReporter.getInstance().info(TAG + "goActivityByStatus with explicitStartTargetActivity.");
        startOrderActivity(curOrder, data);
    }

    /**
     * 获取订单详情，成功后进入服务流程
     *
     * @param oid             订单 ID
     * @param travelId        行程 ID，有就传
     * @param isShowProgress  是否显示等待弹窗
     * @param pageParams      其他注入参数，界面需要用的可以传
     * @param processCallback 成功失败回调
     */
    public static void processOrderToServing(String oid, String travelId, boolean isShowProgress,
            final Bundle pageParams, @Nullable final ScanConfig.BluetoothParams processCallback) {
        // An empty oid fails at once: no loading dialog, no request, and onFailure runs
        // synchronously on the caller's thread.
        if (StringUtils.isEmpty(oid)) {
            if (processCallback != null) {
                processCallback.onFailure();
            }
            ErrorReporter.getInstance().log(TAG, "processOrderToServing oid is null");
            return;
        }

        final FragmentActivity activity =
                AppContextProvider.getInstance().getTopActivity();
        // Loading is shown only when requested, and the response handler dismisses it under the
        // same condition so shows and dismissals stay paired.
        if (isShowProgress) {
            LoadingHelper.getInstance().showLoading(activity);
        }

        OrderServingClient.requestOrderDetail(oid, travelId,
                new ResponseOrderDetailListener<OrderDetailResponse>(oid, travelId) {
                    @Override
                    public void onResponse(final OrderDetailResponse response) {
                        // Dismissal comes before any check, so the dialog also closes on null,
                        // error and empty responses.
                        if (isShowProgress) {
                            LoadingHelper.getInstance().dismissLoading();
                        }

                        if (response == null) {
                            ErrorReporter.getInstance().debug("FlowServingOrderUtils -> response is null");
                            if (processCallback != null) {
                                processCallback.onFailure();
                            }
                            return;
                        }

                        // A non-zero errno is a server-side failure even though the request itself
                        // completed.
                        if (response.errno != 0) {
                            ErrorReporter.getInstance().debug("FlowServingOrderUtils -> errno = " + response.errno);
                            if (processCallback != null) {
                                processCallback.onFailure();
                            }
                            return;
                        }

                        final NOrderInfo cureentOrder = response.mCurOrder;
                        if (cureentOrder == null) {
                            ErrorReporter.getInstance().debug("FlowServingOrderUtils -> current order of response is null");
                            if (processCallback != null) {
                                processCallback.onFailure();
                            }
                            return;
                        }

                        // Reached only when the response is non-null, errno is 0 and the current
                        // order is present.
                        proceedWithOrder(cureentOrder, pageParams);
                    }

                    // Order of steps: the caller's onSuccess runs first, then the grab-success
                    // broadcast carries the order's own oid (with no extra data), and enterOrder
                    // runs last with the caller's page parameters.
                    public final void proceedWithOrder(@NonNull NOrderInfo currentOrder, Bundle pageParams) {
                        if (processCallback != null) {
                            processCallback.onSuccess(currentOrder);
                        }

                        FlowServingOrderUtils.notifyOrderGrabSuccess(
                                currentOrder.getOid(), null);

                        OrderFlowServices.getInstance().getOrderFlowService().enterOrder(
                                currentOrder, pageParams);
                    }
                });
    }
}
