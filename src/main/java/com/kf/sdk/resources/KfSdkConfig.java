/*
 * Holds build-time constants for the SDK: the app and SDK prefixes, the debug flag, build type,
 * flavor and package name, all as static final fields.
 */
package com.kf.sdk.resources;

public final class KfSdkConfig {

    public static final String APP_PREFIX = "kf";
    public static final String SDK_PREFIX = "kf";

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "hh";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String ARM_ALL = "armAll";
    public static final String PACKAGE_NAME = "com.kf.sdk.resources";

}
