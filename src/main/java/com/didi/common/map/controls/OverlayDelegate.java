/*
 * Operations on one overlay: setCenter and setRadius set its geometry; setWidth, setColor,
 * setStyle and setOpacity set its look; it also has visibility and z order. Every call except
 * getTag declares the unchecked MapNotExistApiException.
 */
package com.didi.common.map.controls;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.OverlayStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Contract of one map element kind; the vendor adapters (EmptyMap's EmptyOverlay here) implement it.
 */
public interface OverlayDelegate extends ElementDelegate {

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    void setZIndex(int index) throws MapNotExistApiException;

    String getId() throws MapNotExistApiException;

    void setRadius(double radius) throws MapNotExistApiException;

    void setWidth(float width) throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;

    void setCenter(LatLng latLng) throws MapNotExistApiException;

    void setStyle(OverlayStyle style) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    /**
     * Opacity is an int here, unlike the float in MarkerDelegate.setAlpha.
     */
    void setOpacity(int opacity) throws MapNotExistApiException;

    Object getTag();
}
