/*
 * Builds the serving map component: a FlowMapView around a new map-router view, and a
 * FlowMapPresenter on the same context.
 */
package com.peltelin.driver.order_serving.serving.component.map;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;

/**
 * The serving map component: the map view and its presenter.
 */
public class FlowMapComponent extends BaseComponent<FlowMapView, FlowMapPresenter> {

    @Override
    public FlowMapView onCreateView(Context context, ViewGroup container, String tag) {
        return new FlowMapView(context);
    }

    @Override
    public FlowMapPresenter onCreatePresenter(Context context, String tag) {
        return new FlowMapPresenter(context);
    }

    /**
     * Links nothing here: no callbacks are wired, and the presenter reaches the map only through
     * its mView.
     */
    @Override
    public void bindViewAndPresenter(FlowMapView view, FlowMapPresenter presenter) {
    }
}
