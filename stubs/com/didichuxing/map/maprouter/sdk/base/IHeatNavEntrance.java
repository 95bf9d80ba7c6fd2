/*
 * Stand-in for the maprouter SDK heat-navigation entrance (com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance), which is not available here.
 */
package com.didichuxing.map.maprouter.sdk.base;

public interface IHeatNavEntrance {
}
