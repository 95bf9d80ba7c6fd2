// Stand-in for the DiDi map renderer SDK's icon factory (BitmapDescriptorFactory, renamed AS_GIF in the code).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class AS_GIF {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
