/*
 * Keeps the caller's vertex list itself rather than a copy, and replaces null with an empty list,
 * so getVertices never returns null.
 */
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed shape given by its vertices in order.
 */
public class Polygon {

    private final List<LatLng> vertices;

    public Polygon(List<LatLng> vertices) {
        this.vertices = vertices == null ? new ArrayList<LatLng>() : vertices;
    }

    public List<LatLng> getVertices() {
        return vertices;
    }
}
