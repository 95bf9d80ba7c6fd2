/*
 * Groups three interface contracts for a driver trip: a view that is also a pass-description view
 * and a typed view callback, a listener for the stages of a route computation, and a hook that
 * asks for a route between two points. DriverTrip itself holds no state or behavior and only
 * namespaces these types.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.nav.sdk.common.utils.MapViewListeners;
import com.didi.nav.sdk.driver.DriverViewCallback;
import com.didi.nav.sdk.driver.psglocation.DriverPassDesc;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.RouteResult;

import java.util.List;

public class DriverTrip {

    /**
     * Implementers must also satisfy DriverPassDescView and DriverViewCallback, with T passed
     * through to the latter.
     */
    public interface DriverTripView<T> extends DriverPassDesc.DriverPassDescView, DriverViewCallback<T> {
        int getMode();

        void setTag(String tag);

        int getProgress();

        com.didi.nav.sdk.common.route.RouteCallbacks.Callback getDefaultRouteCallback();

        void setMapListener(MapViewListeners.MapListener listener);

        /**
         * Redeclares a getMapView inherited from a parent interface, with NavMapView as its return
         * type.
         */
        @Override
        com.didi.nav.sdk.map.NavMapView getMapView();

        void setStatus(boolean showOrHide, int status);

        int getStatus();

        void setText(String text);

        void hideView();

        void showView();

        void setEnabled(boolean e);

        void setContainerVisible(boolean btnShow);

        ViewGroup getContainer();

        void reset();

        void refresh();

        ViewGroup getRootView();

        com.didi.nav.sdk.common.route.RouteCallbacks.Callback getRouteCallback();
    }

    public interface RouteResultCallback {
        void onStart();

        void onError(int errorCode);

        void onFinish();

        boolean isCancelled();

        void onRouteResult(RouteResult route);

        void onProgress(int progress);

        void onStatusChanged(int status);
    }

    /**
     * The route comes back through the RouteSearch.Callback argument, not a return value.
     */
    public interface RouteRequestCallback {
        void onRouteRequest(NaviPoi routeBegin,
                            NaviPoi routeEnd,
                            List<DriverRouteParamReq.WayPoint> passed,
                            RouteSearch.Callback callback);
    }
}
