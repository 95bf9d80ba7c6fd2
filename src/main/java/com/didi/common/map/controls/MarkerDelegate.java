/*
 * Per-marker operations that a vendor adapter implements: position, icon or drawables, visibility,
 * ordering, events and animation. Most calls may throw the unchecked MapNotExistApiException.
 * setClickable, setPoint, setPointWithOffset, getTag and getPosition declare no exception.
 */
package com.didi.common.map.controls;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.EventOptions;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerDrawable;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationListener;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * Contract of one map element kind; the vendor adapters (EmptyMap's EmptyMarker here) implement it.
 */
public interface MarkerDelegate extends ElementDelegate {

    void setDisplayLevel(int level) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    /**
     * Redeclared from ElementDelegate with the same signature and exception.
     */
    void remove() throws MapNotExistApiException;

    void setAlpha(float alpha) throws MapNotExistApiException;

    void setStrokeColor(int arg0) throws MapNotExistApiException;

    void setClickable(boolean clickable);

    String getId() throws MapNotExistApiException;

    void setRadius(double radius) throws MapNotExistApiException;

    void setElevation(float elevation) throws MapNotExistApiException;

    /**
     * setZIndex, setDisplayLevel, setPriority and setOrder each take a plain int; nothing here
     * says how they combine.
     */
    void setZIndex(int index) throws MapNotExistApiException;

    void setPoint(int point, LatLng latlng);

    /**
     * Works like setPoint, plus separate x and y offsets.
     */
    void setPointWithOffset(int point, LatLng latlng, int xOffset, int yOffset);

    void setIcon(Bitmap bitmap) throws MapNotExistApiException;

    /**
     * The listener and its options are set together in one call.
     */
    void setEventListener(Map.mdDecoDeType l, EventOptions p) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void startAnimation(AnimationListener listener) throws MapNotExistApiException;

    void setDrawable(MarkerDrawable drawable) throws MapNotExistApiException;

    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setVisible(boolean flat) throws MapNotExistApiException;

    /**
     * Frames of an animated marker, each one an AS_GIF.
     */
    void setDrawables(MarkerDrawable.AS_GIF[] drawables) throws MapNotExistApiException;

    void setPriority(int priority) throws MapNotExistApiException;

    boolean isDraggable() throws MapNotExistApiException;

    int getOrder() throws MapNotExistApiException;

    void setOrder(int order) throws MapNotExistApiException;

    Object getTag();

    GeoPoint getPosition();
}
