/*
 * Fetches the RideConfig from ComponentRepository once, when the class initializes, and returns
 * that same reference on every call.
 */
package com.didichuxing.tracklib.twohundredfortyninejqmaw;

public class ConfigHolder {
    private static RideConfig rideConfig;

    static {
        rideConfig = (RideConfig) ComponentRepository.getComponent(RideConfig.class);
    }

    public static RideConfig getRideConfig() {
        return rideConfig;
    }
}
