package com.peltelin.driver.order_serving.serving.statecontroller;

import android.os.Bundle;

import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

/**
 * 订单状态机的状态接口
 */
public interface IState {

    /**
     * 获取当前状态值
     */
    int getStatus();

    /**
     * 进入该状态
     * @param getData 获取新的状态的data
     */
    void onEnter(Bundle getData);

    /**
     * 退出该状态
     */
    void exit();

    /**
     * 设置状态控制器
     */
    void setController(IStateController controller);

    /**
     * 到达接口
     * @param data 传进来的参数
     */
    void onArrival(Bundle data);
}
