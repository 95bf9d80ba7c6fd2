/*
 * Converts between geographic LatLng and screen PointF coordinates in both directions, scales a
 * distance value, and exposes a MapProjection; PolygonUtils relies on toScreenPoint.
 */
package com.didi.common.map.controls;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapProjection;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ProjectionDelegate extends ProjectionBase {

    LatLng toLatLng(PointF pointF) throws MapNotExistApiException;

    PointF toScreenPoint(LatLng latLng) throws MapNotExistApiException;

    double convertDistance(double d) throws MapNotExistApiException;

    MapProjection getProjection() throws MapNotExistApiException;
}
