/*
 * Status 4 state that only logs, writing its own line before the base log on exit and after it on
 * enter. onArrival is empty, so arrival calls do nothing while this state is current.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.ErrorReporter;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

public class SendPassengerState extends BaseState {
    @Override
    public int getStatus() {
        return 4;
    }

    @Override
    public void setController(IStateController newController) {
        super.setController(newController);
    }

    @Override
    public void exit() {
        ErrorReporter.getInstance().log("SendPassengerState exit");
        super.exit();
    }

    @Override
    public void onArrival(Bundle extra) {

    }

    @Override
    public void onEnter(Bundle extra) {
        ErrorReporter.getInstance().log("SendPassengerState enter");
        super.onEnter(extra);
    }
}
