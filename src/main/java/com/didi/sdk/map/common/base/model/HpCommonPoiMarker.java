/*
 * Wraps one pin view so map code can reach it and trigger its hop. playAnimation forwards straight
 * to the view and passes the listener through unchanged, null included.
 */
package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

/**
 * The POI-select marker on the map, drawn by its pin view.
 */
public class HpCommonPoiMarker {

    private final CommonPoiSelectMarkerView markerView;

    public HpCommonPoiMarker(CommonPoiSelectMarkerView markerView) {
        this.markerView = markerView;
    }

    public CommonPoiSelectMarkerView getMarkerView() {
        return markerView;
    }

    public void playAnimation(CommonPoiSelectMarkerView.AnimationListener listener) {
        markerView.playAnimation(listener);
    }
}
