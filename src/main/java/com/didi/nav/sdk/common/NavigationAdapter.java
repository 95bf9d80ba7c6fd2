package com.didi.nav.sdk.common;

/**
 * Navigation adapter constants.
 */
public class NavigationAdapter {

    /**
     * How the navigation map is shown.
     */
    public enum ViewMode {
    }
}
