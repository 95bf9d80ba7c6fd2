/*
 * Keeps a registry from integer status to IState class and drives every transition. switchState
 * looks up the class for the requested status and creates a fresh instance by reflection. It then
 * calls exit on the old state, gives the new one the shared controller and calls onEnter. Finally
 * it points location reporting at the cached current order and sends a local
 * "action_order_status_changed" broadcast. Only currentState is kept, so each switch replaces the
 * previous instance, and exit always runs before the new onEnter.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 司机端状态机实现
 */
public class StateManager {

    /**
     * A later registerState with the same key replaces the earlier class.
     */
    public final ConcurrentHashMap<Integer, Class<? extends IState>> stateClasses = new ConcurrentHashMap<>();

    /**
     * 当前的状态
     */
    public IState currentState;

    public IStateController controller;

    public StateManager(IStateController controller) {
        this.controller = controller;
    }

    /**
     * 当前状态
     */
    public IState getCurrentState() {
        return currentState;
    }

    /**
     * 注册状态
     *
     * @param state 状态值
     * @param clazz 状态实现类
     */
    public void registerState(int state, Class<? extends IState> clazz) {
        stateClasses.put(state, clazz);
    }

    /**
     * 状态迁移
     *
     * @param state          迁移的结果
     * @param newStateBundle 新状态的输入数据
     * @param statusBundle   状态变更广播携带的数据
     * @return 新的状态，未注册或创建失败时为 null
     */
    public IState switchState(int state, Bundle newStateBundle, Bundle statusBundle) {
        // An unregistered status returns null and changes nothing: the current state does not exit
        // and no broadcast is sent.
        Class<? extends IState> triggeredState = stateClasses.get(state);
        if (null == triggeredState) {
            return null;
        }
        try {
            // The new instance is created before the old state exits, so an InstantiationException
            // or IllegalAccessException reaches the catch below and returns null with the old
            // state still current.
            IState newState = triggeredState.newInstance();
            if(currentState != null){
                currentState.exit();
                ErrorReporter.getInstance().log("mCurrentState status is "+ currentState.getStatus() +", will go to status = " + state);
            } else{
                ErrorReporter.getInstance().log("will go to status = " + state);
            }
            currentState = newState;
            // The controller must be set before onEnter, because BaseState helpers such as
            // showLoading and processNext call it.
            currentState.setController(controller);
            currentState.onEnter(newStateBundle);
            // This runs after onEnter and is skipped when no current order is cached.
            NOrderInfo nOrderInfo = OrderCache.getInstance().getCurrentOrder();
            if(nOrderInfo != null){
                LocationReportBusinessService.getInstance().setFilterOrder(FilterOrder.fromOrder(nOrderInfo));
            }
            // The broadcast goes out only after the new state is current; statusBundle is passed
            // on as given, even if null.
            Intent intent = new Intent("action_order_status_changed");
            intent.putExtra("parameter_status_changed_bundle", statusBundle);
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);

            return newState;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
