/*
 * Holder for page-navigation types; its only member is ScanConfig, through which a module opens
 * the page it owns.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * Navigation between the app's pages.
 */
public final class Navigation {

    private Navigation() {
    }

    /** Opens the page a module owns. */
    public interface ScanConfig {
        /** False when the page could not be opened (nothing to show). */
        boolean open(Context context);
    }
}
