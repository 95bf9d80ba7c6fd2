package com.didi.nav.sdk.common.model;

/**
 * Listener of the navigation view's actions.
 */
public interface NavActionListener {
}
