/*
 * Wraps one MapRouterView made in the constructor; getView and getRouterView both return that same
 * instance, which the presenter uses to reach the map container.
 */
package com.peltelin.driver.order_serving.serving.component.map.view;

import android.content.Context;
import android.view.View;

import com.didi.sdk.business.view.base.IView;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

/**
 * The serving screen's map: the map-router view, which holds the map and the views over it.
 */
public class FlowMapView implements IView {

    private final MapRouterView routerView;

    public FlowMapView(Context context) {
        routerView = new MapRouterView(context);
    }

    @Override
    public View getView() {
        return routerView;
    }

    public MapRouterView getRouterView() {
        return routerView;
    }
}
