package com.didi.nav.sdk.common.model;

/**
 * Handles the arrival at the destination.
 */
public interface ArrivalHandler {
}
