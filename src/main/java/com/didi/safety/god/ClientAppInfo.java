/*
 * Lets the host app supply its version, screen density and font scale.
 */
package com.didi.safety.god;

public interface ClientAppInfo {

    String getAppVersion();

    double getDensity();

    double getFontScale();
}
