/*
 * Read-only access to one set of motion readings: three acceleration components and three angles,
 * each fetched through its own getter.
 */
package com.didi.sdk.foundation.tools;

/**
 * The latest readings of the device's motion sensors: acceleration (m/s², device axes) and the
 * orientation angles yaw (azimuth), roll and pitch in degrees.
 */
public interface SensorInfo {

    float getAccelerometerX();

    float getAccelerometerY();

    float getAccelerometerZ();

    float getYaw();

    float getRoll();

    float getPitch();
}
