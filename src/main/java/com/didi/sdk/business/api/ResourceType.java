/*
 * Stateless singleton; getModel passes Build.MODEL through unchanged, as the device maker set it.
 */
package com.didi.sdk.business.api;

import android.os.Build;

/**
 * What kind of device the app runs on, as the toggle and resource requests name it.
 */
public final class ResourceType {

    private static final ResourceType INSTANCE = new ResourceType();

    private ResourceType() {
    }

    public static ResourceType getInstance() {
        return INSTANCE;
    }

    /** The device model, e.g. "Pixel 7". */
    public String getModel() {
        return Build.MODEL;
    }
}
