/*
 * Has a single constant, so a field of this type is either that value or null.
 */
package com.sdk.poibase.model;

/**
 * How the POI picker treats the common (home / company) address view.
 */
public enum CommonAddressControlType {
    HIDE_COMMON_ADDRESS_VIEW
}
