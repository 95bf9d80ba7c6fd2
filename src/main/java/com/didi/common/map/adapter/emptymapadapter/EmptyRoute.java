/*
 * Implements RouteDelegate with no stored state: options, points, color, level, visibility,
 * z-index and opacity are all accepted and dropped. Getters give fixed answers, so after setPoints
 * with any list and setVisible(true), isVisible() still reports false and getZIndex() reports 0.
 */
package com.didi.common.map.adapter.emptymapadapter;

import com.didi.common.map.controls.RouteDelegate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.RouteOptions;

import java.util.List;

public class EmptyRoute implements RouteDelegate {

    public EmptyRoute(String uid) {

    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    /**
     * Returns null, unlike getId in EmptyMarker, EmptyOverlay and EmptyPolyline, which return an
     * empty string; callers comparing ids need a null check here.
     */
    @Override
    public String getId() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(RouteOptions options) throws MapNotExistApiException {

    }

    @Override
    public void setPoints(List<LatLng> arrPoints) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean fVisible) throws MapNotExistApiException {

    }

    @Override
    public void setLevel(int level) throws MapNotExistApiException {

    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    /**
     * Always 0, whatever setZIndex received.
     */
    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setOpacity(int nOpacity) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }
}
