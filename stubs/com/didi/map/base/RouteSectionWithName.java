// Stand-in for the DiDi map renderer's com.didi.map.base.RouteSectionWithName (data type only named by route contracts).
package com.didi.map.base;

public class RouteSectionWithName {
}
