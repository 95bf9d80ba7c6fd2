/*
 * Implements UiSettingsDelegate by accepting every compass, scale view, logo, zoom, gesture and
 * toolbar setting and discarding it. The constructor keeps no id and the class has no fields, so
 * nothing set here affects any later call. Every enabled or visible query returns false; for
 * example, setCompassVisible(true) followed by isCompassVisible() still gives false. Position,
 * margin and layout-parameter setters ignore their values, including the gravity argument in both
 * margin methods. No body throws the declared MapNotExistApiException.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.controls.UiSettingsDelegate;

public class EmptyUiSettings implements UiSettingsDelegate {

    /**
     * The id is dropped, so two instances built with different ids behave identically.
     */
    public EmptyUiSettings(String id) {
    }

    @Override
    public void setCompassEnabled(boolean enabled) throws MapNotExistApiException {
    }

    @Override
    public void setZoomGesturesEnabled(boolean enable) throws MapNotExistApiException {
    }

    @Override
    public void setScaleViewEnabled(boolean enable) throws MapNotExistApiException {
    }

    @Override
    public void setLogoPosition(int positionnType) {
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException {
    }

    /**
     * False even after setZoomControlsEnabled(true) or setZoomEnabled(true).
     */
    @Override
    public boolean isZoomControlsEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setLogoBottomMargin(int margin) throws MapNotExistApiException {
    }

    @Override
    public void setLogoMargins(int left, int top, int right, int bottom, int gravity) throws MapNotExistApiException {
    }

    @Override
    public void setLogoEnabled(boolean enabled) throws MapNotExistApiException {
    }

    /**
     * Reports the logo as disabled regardless of setLogoEnabled.
     */
    @Override
    public boolean isLogoEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setScaleViewPosition(int positionType) throws MapNotExistApiException {
    }

    @Override
    public void setCompassMargins(int x, int y) throws MapNotExistApiException {
    }

    @Override
    public void setScaleViewMargins(int left, int top, int right, int bottom, int gravity) throws MapNotExistApiException {
    }

    /**
     * The layout params are not applied to any view, and the object passed in is not modified
     * here.
     */
    @Override
    public void setCompassLayoutParams(RelativeLayout.LayoutParams lp) {
    }

    @Override
    public void setCompassVisible(boolean visible) throws MapNotExistApiException {
    }

    /**
     * False even after setCompassVisible(true).
     */
    @Override
    public boolean isCompassVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setZoomControlsPosition(int positionType) {
    }

    @Override
    public void setZoomControlsVisible(boolean visible) throws MapNotExistApiException {
    }

    @Override
    public boolean isZoomControlsVisible() throws MapNotExistApiException {
        // False regardless of setZoomControlsVisible.
        return false;
    }

    @Override
    public void setOverlookGesturesEnabled(boolean enabled) throws MapNotExistApiException {
    }

    @Override
    public void setGestureMode(int gestureMode) {
    }

    @Override
    public void setGesturesEnabled(boolean enable) throws MapNotExistApiException {
    }

    /**
     * False whatever setGesturesEnabled, setZoomGesturesEnabled or setOverlookGesturesEnabled
     * received; setGestureMode does not change it either.
     */
    @Override
    public boolean isGesturesEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setCompassPosition(int positionType) {
    }

    @Override
    public void setScaleViewVisible(boolean visible) throws MapNotExistApiException {
    }

    /**
     * False regardless of setScaleViewVisible.
     */
    @Override
    public boolean isScaleViewVisible() {
        return false;
    }

    @Override
    public void setMapToolbarPosition(int positionType) {
    }

    @Override
    public void setMapToolbarEnabled(boolean enable) throws MapNotExistApiException {
    }

    @Override
    public void setZoomPosition(int position) {
    }

    @Override
    public void setZoomEnabled(boolean enabled) throws MapNotExistApiException {
    }
}
