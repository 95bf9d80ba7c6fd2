// Stand-in for the DiDi map renderer SDK's marker icon (com.didi.map.outer.model.BitmapDescriptor).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
