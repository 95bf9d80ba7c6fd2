/*
 * Callback contract through which the caller obtains the driver's map view.
 */
package com.didi.nav.sdk.driver;

import android.view.View;

/**
 * Generic driver view callback; T is the data the view is bound to.
 */
public interface DriverViewCallback<T> {
    View getMapView();
}
