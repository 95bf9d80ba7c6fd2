/*
 * Passes the customer-service page's requests to the host's callback; subclasses hook into the
 * activity lifecycle and may hold a request back.
 */
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

/**
 * The customer-service page's support in its activity: a request of the page goes to the host's
 * callback, at once unless a subclass defers it.
 */
public class BaseCustomerServiceSupport {

    protected final CustomerServiceHost.Callback callback;
    protected FragmentActivity activity;

    public BaseCustomerServiceSupport(CustomerServiceHost.Callback callback, FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public void onResume() {
    }

    public void onDestroy() {
        // The activity is released here, so subclass code that runs later must expect null.
        activity = null;
    }

    /** Here the request is carried out at once. */
    public void deferIfRecording(JSONObject json) {
        handleRequest(json);
    }

    public void handleRequest(JSONObject json) {
        // With no callback, the request is dropped without notice.
        if (callback != null) {
            callback.handleRequest(json);
        }
    }
}
