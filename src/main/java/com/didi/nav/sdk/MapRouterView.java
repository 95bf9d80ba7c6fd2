/*
 * A plain FrameLayout acting as the router view; with only the Context constructor, it cannot be
 * inflated from layout XML.
 */
package com.didi.nav.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.didichuxing.map.maprouter.sdk.base.RouterContract;

/**
 * The map-router view created by RouterViewFactory.
 */
public class MapRouterView extends FrameLayout implements RouterContract.RouterView {
    public MapRouterView(Context context) {
        super(context);
    }
}
