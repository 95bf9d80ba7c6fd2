/*
 * Declares the contract for a navigation controller bound to a map. It extends NavigationComponent
 * with calls to attach to a DidiMap or MapView and to feed route geometry as LatLng lists,
 * optionally with LineSection sections and a zoom. It also covers camera and zoom control, overlay
 * and layer visibility, listener registration, and lifecycle calls from startNavigation through
 * pause, stopNavigation and disposeAll. It holds no default methods and no state, so every
 * behaviour and any required call order comes from the implementing class. The two nested
 * single-method interfaces are the callback types taken by setRouteWithZoomListener and
 * setDataCallback.
 */
package com.didi.map.navi;

import com.didi.map.navi.listener.CameraListener;
import com.didi.map.navi.listener.GuideListener;
import com.didi.map.navi.listener.RouteListener;
import com.didi.map.navi.listener.StateListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraState;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineSection;
import com.didi.map.outer.model.OverlayOptions;
import com.didi.navi.outer.NavigationComponent;
import com.didi.navi.outer.json.RouteJson;
import com.didi.navi.outer.json.RouteResponse;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didi.navi.outer.navigation.PathListener;
import com.didi.navi.outer.navigation.RouteFilter;
import com.didi.navi.outer.navigation.RouteMeta;
import com.didi.navi.outer.navigation.RouteSnap;

import java.util.List;

/**
 * Public API for NaviMapController.
 */
public interface NaviMapController extends NavigationComponent {
    void setCompassVisible(boolean visible);

    boolean isRouteReady();

    String getSkinName();

    void setOverlaysVisible(boolean visible);

    long getRouteId();

    void setTrackVisible(boolean visible);

    void clear();

    void setMapType(int mapType);

    void setLinePoints(List<LatLng> latLngs);

    void setRouteVisible(boolean visible);

    /**
     * Measures the route from the point list plus its LineSection sections and returns the result
     * as a float; measureLength takes the points alone.
     */
    float measureRoute(List<LatLng> latLngs, List<LineSection> sections);

    /**
     * Same inputs as measureRoute, with an explicit integer zoom level added.
     */
    float measureRouteWithZoom(List<LatLng> latLngs, List<LineSection> sections, int zoom);

    void setLineWidth(int width);

    void bindView(MapView mapView);

    void setCenter(LatLng center);

    void setRouteStyle(OverlayOptions options);

    void setSkin(String skin);

    void setRoutePoints(List<LatLng> latLngs);

    void setAutoZoom(boolean autoZoom);

    void setImageData(byte[] data);

    boolean isAutoZoom();

    void pause();

    void refresh();

    void setZoomLevel(float zoomLevel);

    void setScreenOffset(int offsetX, int offsetY);

    void setPadding(int left, int top, int right, int bottom);

    void showAt(DidiMap map, LatLng latLng, float zoom);

    /**
     * One of three ways to attach the controller: to a DidiMap with a flag named attachView, or
     * straight to a MapView through bindView or setMapView.
     */
    void bindMap(DidiMap map, boolean attachView);

    void setMapView(MapView mapView);

    void moveToZoom(LatLng latLng, float zoom);

    void setMarkerStyle(OverlayOptions options);

    void setDataCallback(DataCallback callback);

    void setGuideListener(GuideListener listener);

    void setStateListener(StateListener listener);

    void setRouteListener(RouteListener listener);

    void setCameraListener(CameraListener listener);

    void applyJson(RouteJson routeJson);

    void applyResponse(RouteResponse response);

    void setRouteSource(NavigationConfig source);

    void setRouteMeta(RouteMeta routeMeta);

    void setRouteSnap(RouteSnap routeSnap);

    void setRouteFilter(RouteFilter routeFilter);

    void setRouteSelected(NavigationRoute route, boolean selected);

    void setPathListener(PathListener pathListener);

    void setSkinName(String skinName);

    void setTrack(List<LatLng> latLngs);

    /**
     * The route setters form a ladder of inputs: points only in setRoutePoints, then points with
     * sections, then sections with a zoom, and finally a ZoomListener as well.
     */
    void setRouteWithSections(List<LatLng> latLngs, List<LineSection> sections);

    void setRouteWithZoom(List<LatLng> latLngs, List<LineSection> sections, int zoom);

    /**
     * The zoom goes in as an int, but the listener reports zoom changes as a float through
     * onZoomChanged.
     */
    void setRouteWithZoomListener(List<LatLng> latLngs, List<LineSection> sections, int zoom,
            ZoomListener listener);

    void setFollowMode(boolean tracking);

    void setLayerVisibility(boolean first, boolean second);

    void setStyleData(byte[] data);

    boolean hasFlag(int flag);

    boolean contains(LatLng point);

    boolean isSnapped();

    float measureLength(List<LatLng> latLngs);

    void resetRoute();

    void setFps(int fps);

    void setNaviEnabled(boolean enabled);

    LatLng getCenter();

    boolean isLegacyMode();

    long getStartTime();

    void setAutoInvalidate(boolean autoInvalidate);

    void stopNavigation();

    CameraState getCamera();

    boolean isReady();

    boolean isLoading();

    void startNavigation();

    void setLevel(int level);

    void setGuidePoints(List<LatLng> latLngs);

    void setLegacyMode(boolean legacyMode);

    int getOffset(int top);

    void invalidate();

    void setLineVisible(boolean visible);

    void stopRendering();

    void clearTrack();

    int getRouteCount();

    void clearOverlays();

    int mapIndex(int index);

    long getLastUpdateTime();

    void setDataLoaded(boolean dataLoaded);

    boolean isDebug();

    void resetCamera();

    void setVisible(boolean visible);

    boolean isAnimating();

    NavigationRoute getCurrentRoute();

    void setRouteAnimated(boolean routeAnimated);

    boolean isIndexValid(int index);

    void disposeAll();

    void setEnabled(boolean enabled);

    /**
     * Deprecated; setFollowMode takes a parameter of the same name, tracking, and isTracking reads
     * the flag back.
     */
    @Deprecated
    void setTracking(boolean tracking);

    boolean isTracking();

    int getStatus();

    void redraw();

    void stopAnimation();

    /**
     * Has a single abstract method, so a lambda or method reference can supply it; it receives the
     * new zoom as a float.
     */
    interface ZoomListener {
        void onZoomChanged(float newZoom);
    }

    /**
     * Result callback registered through setDataCallback; it gets a success flag together with the
     * NavigationRoute result.
     */
    interface DataCallback {
        void onResult(boolean success, NavigationRoute result);
    }
}
