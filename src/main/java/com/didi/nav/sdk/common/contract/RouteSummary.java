package com.didi.nav.sdk.common.contract;

/**
 * Summary of the current route.
 */
public class RouteSummary {
}
