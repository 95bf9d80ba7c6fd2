/*
 * Static helpers that move a map camera to a coordinate, either at once or animated, and can delay
 * a marker-selection notification. Every moveCamera overload returns silently if the map or the
 * coordinate is null. Each one calls stopAnimation before the new move, so a new request replaces
 * one still in flight. The overloads differ only in how they choose the zoom. selectMarkerDelayed
 * plays the marker's animation and then checks the camera against the callback's selected POI
 * before it notifies the callback.
 */
package com.didi.sdk.map.common.base.util;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.log.Logger;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.select.listener.PoiSelectCallback;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.HandlerUtil;
import com.sdk.poibase.PoiLogger;

public class MapCameraHelper {

    private static final String TAG = "twohundredfortynineqjnahadl";


    /**
     * Animated move that keeps the current zoom; it is the same as calling the four-argument
     * overload with animate true and zoom false.
     */
    public static void moveCamera(Map map, LatLng latLng) {
        moveCamera(map, latLng, true, false);
    }

    /**
     * With zoom true the camera goes to level 18; with zoom false the current level is kept. When
     * animate is true, 100 and a null callback are passed to animateCamera. The camera target is
     * logged before and after the call.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animate, boolean zoom) {
        if (latLng == null || map == null) {
            return;
        }

        // Stops a pending animation so it cannot keep running after, or against, this new move.
        map.stopAnimation();
        if (!animate) {
            if (zoom) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
            return;
        }

        Logger.getLogger(TAG).info("animateCamera " + latLng);

        LatLng beforeCenterPoint = map.getCameraPosition().target;

        Logger.getLogger(TAG).info(
                "map center before moveCamera:" + beforeCenterPoint);
        if (zoom) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18), 100, null);
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
        }

        LatLng afterCenterPoint = map.getCameraPosition().target;
        Logger.getLogger(TAG).info("map center after moveCamera:" + afterCenterPoint);
    }

    /**
     * After delay, the runnable runs through HandlerUtil. A null marker means nothing happens.
     * Otherwise the callback is told only once the marker animation ends, the map centre matches
     * the callback's selected POI, and the callback reports isActive.
     */
    public static void selectMarkerDelayed(final Map map,
                                           final HpCommonPoiMarker selectedMarker,
                                           final PoiSelectCallback callback,
                                           long delay) {
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(selectedMarker != null){
                    selectedMarker.playAnimation(new CommonPoiSelectMarkerView.AnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Dereferences callback and its selected POI without a check, so both
                            // must be non-null whenever selectedMarker is non-null.
                            LatLng pin_coord = new LatLng(callback.getSelectedPoi().base_info.lat, callback.getSelectedPoi().base_info.lng);
                            LatLng map_coord = map.getCameraPosition().target;
                            // Checking the centre guards against a stale notification if the map
                            // was moved away during the delay or the animation.
                            if (map_coord != null && LatLngUtil.isSameLatLng(pin_coord, map_coord) ) {
                                if (callback.isActive()) {
                                    callback.onMarkerSelected();
                                }
                            }
                        }
                    });
                }
            }
        }, delay);
    }

    /**
     * A positive zoom is used as given. Otherwise the fallback depends on the mode: 18 without
     * animation but 15 with it. For example, zoom 0 with animate true moves to level 15, and zoom
     * 0 with animate false moves to level 18.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animate, float zoom) {
        if (latLng == null || map == null) {
            return;
        }

        map.stopAnimation();

        if (!animate) { //无动画
            if (zoom > 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            }
            return;
        }

        LatLng mapCenterPoint = map.getCameraPosition().target;
        if(zoom > 0){
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoom),100,null);
        }else{
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,15),100,null);
        }
        // The logged target was read before animateCamera, so it shows the old centre next to the
        // requested one.
        PoiLogger.log(TAG,"map center before moveCamera--target：" + mapCenterPoint+"--- latLng："+latLng);
    }

    /**
     * Moves without touching the zoom: at once when animate is false, animated otherwise.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animate) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animate) {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            return;
        }

        LatLng mapCenterPoint = map.getCameraPosition().target;

        map.animateCamera(CameraUpdateFactory.newLatLng(latLng),
                100, null);
        PoiLogger.log(TAG,"map center before moveCamera--target：" + mapCenterPoint+"--- latLng："+latLng);
    }
}
