/*
 * Tests whether a point lies inside a polygon. The geographic overloads drop null vertices,
 * project each remaining vertex and the target to screen coordinates through the map's
 * ProjectionDelegate, and pass them to the array form, which runs the ray-casting test. The
 * wrapper overloads return false on null or empty input.
 */
package com.didi.common.map.geometry;

import android.graphics.PointF;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonUtils {

    // Ray casting: toggles on every polygon edge crossed by a horizontal ray from the target
    public static boolean isPointInPolygon(PointF[] polygon, PointF target) {
        boolean inside = false;
        // j trails i by one and starts at the last vertex, so the closing edge from the last
        // vertex back to the first is also tested.
        for (int i = 0,j = polygon.length-1; i < polygon.length; j=i++) {
            // The straddle test means the edge's two y values differ, so the division below never
            // has a zero denominator.
            if (( (polygon[i].y > target.y) != (polygon[j].y > target.y) ) &&
                    (target.x < (polygon[j].x - polygon[i].x) * (target.y - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x)) {
                inside = !inside;
            }
        }

        return inside;
    }

    public static boolean isPointInPolygon(Map map, Polygon latLngs, LatLng target) {
        if (latLngs == null) {
            return false;
        }

        return isPointInPolygon(map, latLngs.getVertices(), target);
    }

    public static boolean isPointInPolygon(Map map, List<LatLng> latLngs, LatLng target) {
        if (CollectionUtils.isEmpty(latLngs) || target == null || map == null
                || map.getProjectionDelegate() == null) {
            return false;
        }
        List<PointF> points = new ArrayList<PointF>();
        for (LatLng latLng : latLngs) {
            if (latLng != null) {
                points.add(map.getProjectionDelegate().toScreenPoint(latLng));
            }
        }

        return isPointInPolygon(points, map.getProjectionDelegate().toScreenPoint(target));
    }

    public static boolean isPointInPolygon(List<PointF> polygon, PointF target) {
        if (CollectionUtils.isEmpty(polygon) || target == null) {
            return false;
        }
        return isPointInPolygon(polygon.toArray(new PointF[polygon.size()]), target);
    }

}
