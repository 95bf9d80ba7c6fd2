/*
 * Stand-in for the maprouter SDK contract (com.didichuxing.map.maprouter.sdk.base.RouterContract), which is not available here. Only its view type is used.
 */
package com.didichuxing.map.maprouter.sdk.base;

public interface RouterContract {
    interface RouterView {
    }
}
