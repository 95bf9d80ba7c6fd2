/*
 * Links a component to the Android view it shows.
 */
package com.didi.sdk.business.view.base;

import android.view.View;

/**
 * A component's view: the Android view it shows.
 */
public interface IView {
    View getView();
}
