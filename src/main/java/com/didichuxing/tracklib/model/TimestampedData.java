/*
 * Lets TrackerUtils.trimExpired compare any sample's age against the current time.
 */
package com.didichuxing.tracklib.model;

/**
 * A tracked sample with the time (epoch millis) it was taken.
 */
public interface TimestampedData {
    long getTimeStamp();
}
