/*
 * Implements MarkerDelegate with no stored state: the constructor drops uid, setters return
 * without effect, and getters give fixed answers. So setVisible(true) then isVisible() gives
 * false, setOrder(4) then getOrder() gives 0, and getId() is an empty string rather than the uid
 * passed in. getTag() and getPosition() return null. No body throws the declared
 * MapNotExistApiException.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.controls.MarkerDelegate;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationListener;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.MarkerDrawable;
import com.didi.common.map.model.EventOptions;

import java.util.List;

public class EmptyMarker implements MarkerDelegate {

    public EmptyMarker(String uid) {

    }

    @Override
    public void setDisplayLevel(int level) throws MapNotExistApiException {

    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeColor(int arg0) throws MapNotExistApiException {

    }

    @Override
    public void setClickable(boolean clickable) {

    }

    /**
     * Every EmptyMarker returns the same empty string, so code that keys markers by id would see
     * all of them under one key.
     */
    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public void setRadius(double radius) throws MapNotExistApiException {

    }

    @Override
    public void setElevation(float elevation) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int index) throws MapNotExistApiException {

    }

    /**
     * Neither setPoint nor setPointWithOffset stores the point or the offsets; getPosition() stays
     * null afterwards.
     */
    @Override
    public void setPoint(int point, final LatLng latlng) {

    }

    @Override
    public void setPointWithOffset(int point, final LatLng latlng, int xOffset, int yOffset) {

    }

    @Override
    public void setIcon(final Bitmap bitmap) throws MapNotExistApiException {

    }

    @Override
    public void setEventListener(final Map.mdDecoDeType l, final EventOptions p) throws MapNotExistApiException {

    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {

    }

    /**
     * The listener is never called, so a caller waiting on it for the animation to finish gets no
     * callback.
     */
    @Override
    public void startAnimation(AnimationListener listener) throws MapNotExistApiException {

    }

    @Override
    public void setDrawable(MarkerDrawable drawable) throws MapNotExistApiException {

    }

    /**
     * The list is not read or kept, so later getters are unaffected by its contents.
     */
    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean flat) throws MapNotExistApiException {

    }

    @Override
    public void setDrawables(MarkerDrawable.AS_GIF[] drawables) throws MapNotExistApiException {

    }

    @Override
    public void setPriority(int priority) throws MapNotExistApiException {

    }

    /**
     * False regardless of any other call.
     */
    @Override
    public boolean isDraggable() throws MapNotExistApiException {
        return false;
    }

    /**
     * Always 0, whatever setOrder received.
     */
    @Override
    public int getOrder() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setOrder(int order) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }

    /**
     * Null even after setPoint, so callers must check before reading coordinates.
     */
    @Override
    public GeoPoint getPosition() {
        return null;
    }
}
