/*
 * Declares the contract for a navigation view. It extends NavigationComponent with attaching to a
 * DidiMap or MapView, drawing routes and paths from LatLng lists, camera moves, overlays and text,
 * and lifecycle calls such as start, pause, resume, cancel, release and recycle. It links to this
 * package through createRoute, which turns a RouteResult into a NavigationRoute. Like the
 * controller contract, it declares signatures only and carries no state.
 */
package com.didi.map.navi;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraState;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineSection;
import com.didi.map.outer.model.OverlayOptions;
import com.didi.navi.outer.NavigationCallback;
import com.didi.navi.outer.NavigationComponent;
import com.didi.navi.outer.json.RouteJson;
import com.didi.navi.outer.navigation.NaviUiListener;
import com.didi.navi.outer.navigation.NavigationConfig;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didi.navi.outer.navigation.PathListener;

import java.util.List;

/**
 * Public API for NaviView.
 */
public interface NaviView extends NavigationComponent {
    void setCompassEnabled(boolean compassEnabled);

    boolean isCompassEnabled();

    void recycle();

    void clearMeasure();

    void setOverlaysVisible(boolean visible);

    void clearRoutes();

    void setAnimationEnabled(boolean enabled);

    float measureRoute(List<LatLng> paths, List<LineSection> sections);

    void stopAnimation();

    void searchRoute(int id);

    /**
     * Differs from bindMap only in what its boolean parameter is named, renderOptimisation here
     * versus attachView there.
     */
    void attach(DidiMap map, boolean renderOptimisation);

    void attachView(MapView view);

    void addOverlay(OverlayOptions overlay);

    void setPathPoints(List<LatLng> points);

    void setTrafficVisible(boolean visible);

    boolean applySkin(String skin);

    void pause();

    NavigationRoute createRoute(RouteResult routeResult);

    void resume();

    void setRefreshRate(int refreshRate);

    void setOffset(int x, int y);

    void setPadding(int left, int top, int right, int bottom);

    void setMapEventListener(DidiMap.MapEventListener listener);

    void showAt(DidiMap map, LatLng last, float v);

    void bindMap(DidiMap map, boolean attachView);

    void bindView(MapView mapView);

    /**
     * Deprecated; moveToWithDuration and moveToWithOffset take the same position and float value,
     * plus a duration or an x/y offset.
     */
    @Deprecated
    void moveTo(LatLng last, float v);

    void moveToWithDuration(LatLng last, float v, int duration);

    void moveToWithOffset(LatLng last, int x, int y, float v);

    void setMarker(OverlayOptions marker);

    void applyJson(RouteJson routeJson);

    void setRouteSource(NavigationConfig navigationConfig);

    void setNaviUiListener(NaviUiListener listener);

    /**
     * Takes the chosen route together with the full list, whereas setRouteSelected toggles the
     * selection of a single route.
     */
    void setRoutes(NavigationRoute currentRoute, List<NavigationRoute> allRoutes);

    void setRouteSelected(NavigationRoute currentRoute, boolean selected);

    void setPathListener(PathListener pathListener);

    void setNaviListener(NavigationCallback callback);

    void setText(String text);

    void setTextWithColor(String text, int color);

    void setPoints(List<LatLng> points);

    void setPointsWithTraffic(List<LatLng> points, List<LineSection> sections);

    void setDebug(boolean isDebug);

    void setData(byte[] data);

    boolean contains(LatLng latLng);

    void release();

    void setWarnings(List<String> warningCodes);

    void setLayersVisible(boolean visible);

    void closeAll();

    boolean isLoaded();

    int getMode();

    void reset();

    float measureLength(List<LatLng> latLngs);

    void start();

    void setZoom(int level);

    void setTitle(String title);

    void setPixelMode(boolean pixelMode);

    void clearLayers();

    void setEnabled(boolean enabled);

    CameraState getCamera();

    boolean hasRoute();

    LatLng getCenter();

    long getDuration();

    void setShowDuration(boolean showDuration);

    void cancel();

    void clearAll();

    List<DoublePoint> getPixelPoints();

    void setVisible(boolean visible);

    boolean hasNavigation();

    boolean isReady();
}
