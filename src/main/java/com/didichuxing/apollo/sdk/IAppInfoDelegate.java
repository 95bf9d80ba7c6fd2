/*
 * Supplies the app name and version, read at every toggle fetch and sent as app_name and
 * app_version.
 */
package com.didichuxing.apollo.sdk;

/**
 * Tells Apollo the app's name and version; both go with each toggle request.
 */
public interface IAppInfoDelegate {
    String getAppName();

    String getAppVersion();
}
