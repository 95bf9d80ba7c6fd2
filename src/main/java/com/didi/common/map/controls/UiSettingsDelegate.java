/*
 * Switches and placement for the map's built-in controls: compass, zoom controls, scale view,
 * logo, toolbar and gestures. Each control has enabled or visible setters, some with matching
 * getters, plus position and margin setters that take plain int codes. The position setters,
 * setCompassLayoutParams, setGestureMode and isScaleViewVisible declare no exception. All the
 * other methods may throw MapNotExistApiException, which is unchecked.
 */
package com.didi.common.map.controls;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Contract of one map element kind; the vendor adapters (EmptyMap's EmptyUiSettings here) implement it.
 */
public interface UiSettingsDelegate {

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean enable) throws MapNotExistApiException;

    void setScaleViewEnabled(boolean enable) throws MapNotExistApiException;

    void setLogoPosition(int positionnType);

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    void setLogoBottomMargin(int margin) throws MapNotExistApiException;

    /**
     * Four margins plus a gravity value, in the same five-argument form as setScaleViewMargins.
     */
    void setLogoMargins(int left, int top, int right, int bottom, int gravity) throws MapNotExistApiException;

    void setLogoEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isLogoEnabled() throws MapNotExistApiException;

    void setScaleViewPosition(int positionType) throws MapNotExistApiException;

    void setCompassMargins(int x, int y) throws MapNotExistApiException;

    void setScaleViewMargins(int left, int top, int right, int bottom, int gravity) throws MapNotExistApiException;

    /**
     * Takes Android RelativeLayout.LayoutParams rather than margin ints, unlike setCompassMargins.
     */
    void setCompassLayoutParams(RelativeLayout.LayoutParams lp);

    void setCompassVisible(boolean visible) throws MapNotExistApiException;

    boolean isCompassVisible() throws MapNotExistApiException;

    void setZoomControlsPosition(int positionType);

    void setZoomControlsVisible(boolean visible) throws MapNotExistApiException;

    boolean isZoomControlsVisible() throws MapNotExistApiException;

    void setOverlookGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setGestureMode(int gestureMode);

    void setGesturesEnabled(boolean enable) throws MapNotExistApiException;

    boolean isGesturesEnabled() throws MapNotExistApiException;

    void setCompassPosition(int positionType);

    void setScaleViewVisible(boolean visible) throws MapNotExistApiException;

    /**
     * The only getter here that declares no MapNotExistApiException.
     */
    boolean isScaleViewVisible();

    void setMapToolbarPosition(int positionType);

    void setMapToolbarEnabled(boolean enable) throws MapNotExistApiException;

    void setZoomPosition(int position);

    void setZoomEnabled(boolean enabled) throws MapNotExistApiException;
}
