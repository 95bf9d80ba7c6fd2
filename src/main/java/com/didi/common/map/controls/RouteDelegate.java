/*
 * Operations on one route line: its points, colour, options, level, z order, opacity and
 * visibility. It extends ElementDelegate, so remove and getTag work the same way as on markers and
 * overlays.
 */
package com.didi.common.map.controls;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.RouteOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Contract of one map element kind; the vendor adapters (EmptyMap's EmptyRoute here) implement it.
 */
public interface RouteDelegate extends ElementDelegate {

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;

    void setOptions(RouteOptions options) throws MapNotExistApiException;

    /**
     * Takes points as LatLng, whereas PolylineDelegate takes LinePoint.
     */
    void setPoints(List<LatLng> arrPoints) throws MapNotExistApiException;

    void setVisible(boolean fVisible) throws MapNotExistApiException;

    void setLevel(int level) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    /**
     * Opacity is an int here, as in OverlayDelegate.
     */
    void setOpacity(int nOpacity) throws MapNotExistApiException;

    Object getTag();
}
