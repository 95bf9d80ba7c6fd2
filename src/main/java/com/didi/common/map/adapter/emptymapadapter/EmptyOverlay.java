/*
 * Implements OverlayDelegate without keeping any state: setters for radius, width, color, center,
 * style, visibility, z-index and opacity all do nothing, and getters return false, 0, an empty id
 * or a null tag. For instance, setZIndex(7) followed by getZIndex() returns 0, and
 * setVisible(true) followed by isVisible() returns false.
 */
package com.didi.common.map.adapter.emptymapadapter;

import com.didi.common.map.controls.OverlayDelegate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.OverlayStyle;

public class EmptyOverlay implements OverlayDelegate {

    /**
     * The uid is dropped; getId() returns an empty string instead.
     */
    public EmptyOverlay(String uid) {

    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int index) throws MapNotExistApiException {

    }

    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {

    }

    @Override
    public void setWidth(float width) throws MapNotExistApiException {

    }

    @Override
    public void setColor(int color) throws MapNotExistApiException {

    }

    @Override
    public void setCenter(LatLng latLng) throws MapNotExistApiException {

    }

    @Override
    public void setStyle(OverlayStyle style) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    /**
     * Never clickable, whatever else was set.
     */
    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setOpacity(int opacity) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }
}
