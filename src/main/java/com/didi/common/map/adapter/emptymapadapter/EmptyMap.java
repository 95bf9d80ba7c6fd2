/*
 * A MapAdapter that keeps only a CameraPosition in memory, starting at latitude 0, longitude 0 and
 * zoom 0. Both moveCamera and animateCamera fold each update into that position through
 * CameraUpdate.applyTo, so getCameraPosition reflects every move. Projection calls are answered by
 * a single EmptyProjection created with the context.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.controls.MapAdapter;
import com.didi.common.map.controls.ProjectionDelegate;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;

/**
 * The map of the EMPTY_MAP vendor: draws nothing, projects everything to the origin
 * ({@link EmptyProjection}), and only remembers where its camera was moved.
 */
public class EmptyMap implements MapAdapter {

    private final EmptyProjection projection;
    /**
     * Each move replaces this object rather than mutating it, since CameraPosition is immutable.
     */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);

    public EmptyMap(Context context) {
        this.projection = new EmptyProjection("", context);
    }

    @Override
    public ProjectionDelegate getProjectionDelegate() {
        return projection;
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        // A null update leaves the camera where it is.
        if (update != null) {
            cameraPosition = update.applyTo(cameraPosition);
        }
    }

    /**
     * Nothing is drawn, so the move is done at once and the callback hears its end.
     */
    @Override
    public void animateCamera(CameraUpdate update, int durationMs, Map.CancelableCallback callback) {
        // The callback always gets onFinish and never onCancel, because stopAnimation has nothing
        // to stop.
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * A no-op: animations complete synchronously, so nothing is ever running.
     */
    @Override
    public void stopAnimation() {
    }

    @Override
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
