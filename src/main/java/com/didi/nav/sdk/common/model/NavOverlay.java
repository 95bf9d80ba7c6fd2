package com.didi.nav.sdk.common.model;

/**
 * Overlay shown over the navigation view.
 */
public class NavOverlay {
}
