/*
 * The contract the module's red-envelope implementation fills: one call shows the dialog, and the
 * callback gets the driver's choice with the clicked button's scheme type and URL.
 */
package com.didi.sdk.business.core.carstatus.api;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the red-envelope (reward) dialog the server sends when the driver tries to go offline
 * (end-off errno 118100). Found through the service loader; without an implementation nothing is
 * shown.
 */
public interface RedEnvelopeServiceProvider {

    void showRedEnvelope(FragmentActivity activity,
                         OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData data,
                         Callback callback);

    /**
     * actionType: 1 the dialog was closed, 2 the driver goes offline anyway.
     */
    interface Callback {
        /**
         * In the module's implementation, callbackCode carries the button's scheme type and
         * callbackMsg its URL.
         */
        void onResult(int actionType, int callbackCode, String callbackMsg);
    }
}
