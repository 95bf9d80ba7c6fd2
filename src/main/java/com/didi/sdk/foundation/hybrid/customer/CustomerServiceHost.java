/*
 * Holds only the Callback type through which the customer-service page's requests are carried out;
 * it cannot be instantiated.
 */
package com.didi.sdk.foundation.hybrid.customer;

import org.json.JSONObject;

/**
 * The host of the customer-service page: it carries out the page's requests.
 */
public final class CustomerServiceHost {

    private CustomerServiceHost() {
    }

    public interface Callback {
        /** Carries out a request of the customer-service page. */
        void handleRequest(JSONObject request);
    }
}
