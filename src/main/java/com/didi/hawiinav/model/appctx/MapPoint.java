/*
 * A map point with a position, a segment index and an offset.
 */
package com.didi.hawiinav.model.appctx;

import com.didi.map.outer.model.LatLng;

public class MapPoint extends MapElement {

    /**
     * 该点属于轨迹点中分割的第几段
     */
    public int segmentIndex = -1;
    /**
     * 轨迹点偏移
     */
    public int offset;
    public LatLng latLng;

    public MapPoint() {
    }

    /**
     * Takes offset and segmentIndex from the source after the superclass copy.
     */
    public MapPoint(MapPoint mapPoint) {
        super(mapPoint);
        this.offset = mapPoint.offset;
        this.segmentIndex = mapPoint.segmentIndex;
    }

}
