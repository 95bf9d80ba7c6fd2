/*
 * FrameLayout host for the navigation map, built in code or, through the AttributeSet constructor,
 * inflated from layout XML.
 */
package com.didi.nav.sdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The map view of the driver navigation.
 */
public class NavMapView extends FrameLayout {
    public NavMapView(Context context) {
        super(context);
    }

    public NavMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
