/*
 * Shared base for order states. It holds the controller and a one-shot processed flag, so
 * processNext advances the controller at most once per instance. Its loading helpers pair a dialog
 * with a local "action_order_state_loading" broadcast carrying true or false. Its order-cache
 * checks decide whether a step for a given order id is already done. StateManager creates a new
 * instance on each switch, so processed starts false in every newly entered state.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ErrorReporter;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

public abstract class BaseState implements IState {
    public IStateController controller;
    public boolean processed;

    /**
     * Uses the runtime class name, so a subclass logs under its own name, such as
     * "GetPassengerState".
     */
    public final String tag;

    public BaseState() {
        tag = this.getClass().getSimpleName();
    }

    /**
     * Needs setController to have run first, since the context comes from the controller.
     */
    public void showLoading() {
        ServingUtil.showLoadingDialog(controller.getContext());
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", true);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);

    }

    public void processNext(Bundle extra, String msg) {
        // Second and later calls return here without logging or moving on. A first call with a
        // null controller still marks the state processed.
        if (tryMarkProcessed()) {
            return;
        }
        ErrorReporter.getInstance().debug(tag, msg + " processNext");
        ErrorReporter.getInstance().log(msg + " processNext");
        if (controller != null) {
            controller.moveToNext(extra);
        }
    }

    @Override
    public void setController(IStateController controller) {
        this.controller = controller;
    }

    /**
     * 通知状态机当前状态退出
     */
    @Override
    public void exit() {
        ErrorReporter.getInstance().debug(tag, " exit");
    }

    public void hideLoading() {
        ServingUtil.dismissLoadingDialog();
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", false);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 进入到某一个状态的操作
     * @param bundle 该数据包含新状态输入的数据
     */
    @Override
    public void onEnter(Bundle bundle) {
        ErrorReporter.getInstance().debug(tag, " enter");
    }

    /**
     * 尝试标志为已经执行
     * @return 之前已经执行过时为 true
     */
    public boolean tryMarkProcessed() {
        if (!processed) {
            processed = true;
            return false;
        }
        return true;
    }

    /**
     * True when the cached status is at or above reqStatus: cached 3 with reqStatus 2 gives true.
     * An order missing from the cache gives false.
     */
    public boolean isOrderAtStatus(final String oid, int reqStatus) {
        CommonNOrderInfo info = OrderCache.getInstance().getOrder(oid);
        return info != null && info.mStatus >= reqStatus;
    }

    /**
     * Returns true when the order already reached reqStatus. Otherwise it raises the cached status
     * to reqStatus and returns true if reqOid is not the current order, false if it is. Example:
     * reqOid "A", curOid "B", cached 1, reqStatus 2 sets "A" to 2 and returns true.
     */
    public boolean shouldSkipOrderStep(final String reqOid, final String curOid, int reqStatus) {
        if (isOrderAtStatus(reqOid, reqStatus)) {
            return true;
        }
        OrderCache.getInstance().setOrderStatus(reqOid, reqStatus);
        if (!reqOid.equals(curOid)) {
            return true;
        }
        return false;
    }


}
