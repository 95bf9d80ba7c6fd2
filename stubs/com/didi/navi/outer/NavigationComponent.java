/*
 * Stand-in for the nav engine component interface (com.didi.navi.outer.NavigationComponent), which is not available here. Marker base of NaviView/NaviMapController.
 */
package com.didi.navi.outer;

public interface NavigationComponent {
}
