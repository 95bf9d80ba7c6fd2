/*
 * Fixed set of host apps that a tracker context reports through getAppSource.
 */
package com.didichuxing.tracklib;

/**
 * The app that hosts the tracker.
 */
public enum AppSource {
    DIDI_DRIVER,
    DIDI_HITCHHIKING
}
