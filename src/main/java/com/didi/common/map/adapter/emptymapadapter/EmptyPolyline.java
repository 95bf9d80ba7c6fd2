/*
 * Implements PolylineDelegate with no state: the constructor ignores both strings, setPoints and
 * remove do nothing, and getId returns an empty string.
 */
package com.didi.common.map.adapter.emptymapadapter;

import com.didi.common.map.controls.PolylineDelegate;
import com.didi.common.map.model.LinePoint;

import java.util.List;

public class EmptyPolyline implements PolylineDelegate {

    public EmptyPolyline(String uid, String codeList) {

    }

    @Override
    public void remove() {

    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public void setPoints(List<LinePoint> coors) {

    }
}
