/*
 * Concrete wait-passenger state that only adds log lines, calling the base enter and exit behavior
 * first in each.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.business.api.ErrorReporter;

public class NormalWaitPassengerState extends BaseWaitPassengerState {

    @Override
    public void exit() {
        super.exit();
        ErrorReporter.getInstance().log("NormalWaitPassengerState exit");
    }

    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        ErrorReporter.getInstance().log("NormalWaitPassengerState enter");
    }
}
