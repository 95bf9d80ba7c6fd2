/*
 * Polyline operations; unlike the other delegates, it neither extends ElementDelegate nor declares
 * MapNotExistApiException.
 */
package com.didi.common.map.controls;

import com.didi.common.map.model.LinePoint;

import java.util.List;

/**
 * Contract of one map element kind; the vendor adapters (EmptyMap's EmptyPolyline here) implement it.
 */
public interface PolylineDelegate {

    void remove();

    String getId();

    void setPoints(List<LinePoint> coors);
}
