/*
 * Reacts to a pay push message by recording its order id and showing the paid toast; the last id
 * stays readable afterwards through getLastPaidOid.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

/**
 * Shows the driver the pay messages of the pay push: the order was paid.
 */
public final class PayView {

    private static final PayView INSTANCE = new PayView();

    private volatile String lastPaidOid;

    private PayView() {
    }

    public static PayView getInstance() {
        return INSTANCE;
    }

    /** Remembers the paid order and shows the paid notice. */
    public void handlePayMsg(DriverMsgPayReq msg) {
        if (msg == null) {
            return;
        }
        // The field is volatile, so a later getLastPaidOid on another thread sees the new value.
        // Each message overwrites the previous id, even when its oid is null.
        lastPaidOid = msg.oid;
        ToastHelper.getInstance().showToast(com.peltelin.driver.R.string.has_paied);
    }

    /** The order id of the last pay message shown, or null. */
    public String getLastPaidOid() {
        return lastPaidOid;
    }
}
