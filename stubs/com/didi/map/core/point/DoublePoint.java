// Stand-in for the DiDi map renderer core's com.didi.map.core.point.DoublePoint: a screen point in pixels.
package com.didi.map.core.point;

public class DoublePoint {

    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
