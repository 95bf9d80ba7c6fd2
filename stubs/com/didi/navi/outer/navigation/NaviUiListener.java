/*
 * Stand-in for the nav engine type of the same name (com.didi.navi SDK), which is not available here. Only used as a type by the nav contracts.
 */
package com.didi.navi.outer.navigation;

public interface NaviUiListener {
}
