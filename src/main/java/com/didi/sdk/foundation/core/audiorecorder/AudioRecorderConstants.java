/*
 * Holds compile-time tag and name strings for the audio recorder package, a release build type and
 * a debug switch set to false; HH_NAME and KF_NAME repeat the tag values.
 */
package com.didi.sdk.foundation.core.audiorecorder;

public final class AudioRecorderConstants {
    public static final String KF_TAG = "kf";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.audiorecorder";
    public static final boolean DEBUG_ENABLED = false;
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String BUILD_TYPE = "release";
    public static final String ARM_ALL_TAG = "armAll";
    public static final String HH_NAME = "hh";
    public static final String KF_NAME = "kf";
}
