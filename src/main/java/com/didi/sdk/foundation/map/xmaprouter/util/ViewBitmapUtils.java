/*
 * Renders a view into an ARGB_8888 bitmap, measuring and laying it out first when it has no size
 * yet.
 */
package com.didi.sdk.foundation.map.xmaprouter.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Turns a view into a bitmap, for markers drawn from a layout.
 */
public class ViewBitmapUtils {

    /**
     * Draws the view as it is now. A view not laid out yet is first measured at its wanted size.
     * Returns null for a null view or one that has no size.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED with size 0 lets the view choose its own size, e.g. a text view measures
            // to fit its text.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            // Laid out at the origin so getWidth and getHeight return the measured size.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that still measures to zero, e.g. an empty layout, returns null because
        // Bitmap.createBitmap throws for a zero dimension.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
