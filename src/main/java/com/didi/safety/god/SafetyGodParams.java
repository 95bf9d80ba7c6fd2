/*
 * SafetyGodManager.init forwards each getter live through a ClientAppInfo.
 */
package com.didi.safety.god;

/**
 * What the host app tells the safety verification about itself.
 */
public interface SafetyGodParams {
    double getFontScale();

    double getDisplayDensity();

    String getAppVersion();
}
