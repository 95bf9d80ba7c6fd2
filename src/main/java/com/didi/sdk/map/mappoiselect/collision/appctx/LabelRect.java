/*
 * Immutable box of a label, given by centre and size rather than corners. Each edge is the centre
 * plus or minus half the size, so a label at (100, 50) of size 40 by 20 spans x 80 to 120 and y 40
 * to 60.
 */
package com.didi.sdk.map.mappoiselect.collision.appctx;

/**
 * The screen box of a map label, in pixels, given by its centre and size; CollisionItem compares
 * two of them.
 */
public class LabelRect {

    private final float centerX;
    private final float centerY;
    private final float width;
    private final float height;

    public LabelRect(float centerX, float centerY, float width, float height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
