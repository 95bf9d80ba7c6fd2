/*
 * Stand-in for the nav engine session (com.didi.hawiinav.outer.navigation.NavigationWrapper_V2), which is not available here. Only handed through to RouteDecoder.
 */
package com.didi.hawiinav.outer.navigation;

public class NavigationWrapper_V2 {
}
