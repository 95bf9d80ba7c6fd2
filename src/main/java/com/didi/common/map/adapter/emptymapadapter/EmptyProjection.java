/*
 * Sends every coordinate and screen point to the origin: toScreenPoint gives PointF(0, 0) for any
 * LatLng and toLatLng gives LatLng(0, 0) for any point. A round trip starting at LatLng(10, 20)
 * therefore ends at (0, 0). Both constructors ignore their arguments.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;
import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.controls.ProjectionDelegate;

public class EmptyProjection implements ProjectionDelegate {

    public EmptyProjection(String uid) {

    }

    public EmptyProjection(String uid, Context context) {

    }

    @Override
    public PointF toScreenPoint(LatLng p) throws MapNotExistApiException {
        return new PointF(0, 0);
    }

    @Override
    public LatLng toLatLng(PointF p) throws MapNotExistApiException {
        return new LatLng(0, 0);
    }

    @Override
    public VisibleRegion getProjection() throws MapNotExistApiException {
        // All four corners are the same point, so the region encloses no area.
        return new VisibleRegion(new LatLng(0, 0),
                new LatLng(0, 0),
                new LatLng(0, 0),
                new LatLng(0, 0));
    }

    @Override
    public double convertDistance(double distance) throws MapNotExistApiException {
        // Returns 0 for any input; e.g. 250.0 becomes 0.
        return 0;
    }
}
