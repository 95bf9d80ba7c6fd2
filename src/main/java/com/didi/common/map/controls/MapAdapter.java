/*
 * The per-vendor implementation of the camera and projection calls, which Map forwards to
 * unchanged.
 */
package com.didi.common.map.controls;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;

/**
 * One vendor's map behind the {@link Map} facade; a {@link com.didi.common.map.MapFactory} makes it.
 */
public interface MapAdapter {

    ProjectionDelegate getProjectionDelegate();

    /**
     * Applies the update at once; EmptyMap's implementation ignores a null update.
     */
    void moveCamera(CameraUpdate update);

    /**
     * Moves the camera over durationMs; the callback (may be null) hears the end or the cancel.
     */
    void animateCamera(CameraUpdate update, int durationMs, Map.CancelableCallback callback);

    void stopAnimation();

    /**
     * Reports the camera state after every moveCamera or animateCamera applied so far.
     */
    CameraPosition getCameraPosition();
}
