/*
 * Holds the same build, channel and flag values as MsgConstants, but names the api package;
 * editing one class does not change the other.
 */
package com.didi.sdk.business.core.msg.api;

public final class ApiConstants {
    public static final String BUILD_TYPE = "release";
    public static final String ARM_ALL = "armAll";
    public static final String KF = "kf";
    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.msg.api";
    public static final String HH_CODE = "hh";
    public static final String KF_CHANNEL = "kf";

    public static final boolean ENABLED = false;

}
