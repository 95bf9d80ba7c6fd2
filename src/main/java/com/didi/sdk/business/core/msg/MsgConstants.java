/*
 * Compile-time constants for the message package: build type, channel tags, package name and an
 * ENABLED flag set to false. As static final strings and booleans, they are inlined into the
 * classes that use them.
 */
package com.didi.sdk.business.core.msg;

public final class MsgConstants {
    public static final String BUILD_TYPE = "release";
    public static final String ARM_ALL = "armAll";
    public static final String KF = "kf";
    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.msg";
    public static final String HH_CODE = "hh";
    public static final String KF_CHANNEL = "kf";

    public static final boolean ENABLED = false;
}
