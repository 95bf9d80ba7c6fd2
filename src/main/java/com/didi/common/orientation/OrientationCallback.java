/*
 * Callback that receives smoothed azimuth, pitch and roll readings.
 */
package com.didi.common.orientation;

public interface OrientationCallback {
    public void onAzimuthChanged(float azimuthChangedFrom, float pitch, float roll);
}
