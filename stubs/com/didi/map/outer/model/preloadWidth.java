// Stand-in for the DiDi map renderer SDK's Marker (renamed preloadWidth in the code), returned by DidiMap.addMarker.
package com.didi.map.outer.model;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

public class preloadWidth extends DMarker {

    public preloadWidth(DidiMap map, MarkerOptions options) {
        super(map, options);
    }
}
