/*
 * Declares a single no-argument callback that hands no data to its receiver.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void onCacheLoaded();
}
