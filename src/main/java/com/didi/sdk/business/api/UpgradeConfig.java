/*
 * Supplies the three values UpgradeManager.setConfig reads during that call.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * How the app's upgrade check is set up (UpgradeManager.setConfig): the context, the upgrade
 * server's host and the channel the app is published in.
 */
public interface UpgradeConfig {

    Context getContext();

    String getHost();

    String getChannel();
}
