// Stand-in for the DiDi map renderer SDK's com.didi.map.outer.map.MapCallback (callback type only named by contracts).
package com.didi.map.outer.map;

public interface MapCallback {
}
