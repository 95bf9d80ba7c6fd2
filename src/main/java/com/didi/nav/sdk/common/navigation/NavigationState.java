package com.didi.nav.sdk.common.navigation;

/**
 * State of the running navigation.
 */
public class NavigationState {
}
