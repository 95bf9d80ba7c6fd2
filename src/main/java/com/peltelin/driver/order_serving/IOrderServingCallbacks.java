package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Callbacks of the serving requests.
 */
public interface IOrderServingCallbacks {

    /**
     * Outcome of the end-charge request.
     */
    interface IChargeEndCallback {
        /** The server refused the end of the charge, or the request failed (response may be null). */
        void onChargeEndFailed(BaseNetResponse response);

        /** The charge ended; the bundle holds the order id, the travel id and the total fee. */
        void onChargeEnd(Bundle bundle);
    }
}
