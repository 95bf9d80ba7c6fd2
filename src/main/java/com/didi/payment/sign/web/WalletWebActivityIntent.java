/*
 * Targets WebActivity by class name within the application's package and carries the url in
 * WebActivity.EXTRA_URL.
 */
package com.didi.payment.sign.web;

import android.content.Intent;

import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * Opens a wallet web page in the app's web page screen ({@link WebActivity}); the page's url is
 * given with {@link #setWebUrl}.
 */
public class WalletWebActivityIntent extends Intent {

    public WalletWebActivityIntent() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // Without an application instance no target is set, so the intent names no component.
        if (app != null) {
            setClassName(app, WebActivity.class.getName());
        }
    }

    public WalletWebActivityIntent setWebUrl(String url) {
        putExtra(WebActivity.EXTRA_URL, url);
        return this;
    }
}
