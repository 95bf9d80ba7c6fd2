/*
 * Lets code outside the module ask whether an activity is the grab page without touching
 * BroadOrderManager; an eager singleton, and a null activity is never the page.
 */
package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;

/**
 * What the app asks of the broadcast-order module from outside: whether a page is the broadcast
 * order page.
 */
public final class BroadOrderApi {

    private static final BroadOrderApi INSTANCE = new BroadOrderApi();

    private BroadOrderApi() {
    }

    public static BroadOrderApi getInstance() {
        return INSTANCE;
    }

    public boolean isBroadOrderPage(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }
}
