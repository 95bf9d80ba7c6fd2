/*
 * Holds compile-time constants for the apollo package: short tag strings, a config version of 1, a
 * release build type, version name 1.0 and a debug switch that is off.
 */
package com.didi.sdk.foundation.apollo;

public final class ApolloConstants {
    public static final String KF_TAG = "kf";
    public static final String HH_TAG = "hh";
    public static final int CONFIG_VERSION = 1;
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.apollo";
    public static final boolean DEBUG_ENABLED = false;
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0";
    public static final String CHANNEL_KF_ALIAS = "kf";
    public static final String ARM_ALL_TAG = "armAll";
}
