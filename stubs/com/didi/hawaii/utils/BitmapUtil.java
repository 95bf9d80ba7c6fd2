/*
 * Stand-in for the hawaii SDK bitmap helper (com.didi.hawaii.utils.BitmapUtil), which is not
 * available here. getBitmapFromAsset decodes an asset (null when it is missing);
 * getNinePathDrawableFromBitmap turns a nine-patch bitmap into a NinePatchDrawable: a compiled
 * bitmap keeps its chunk, a raw ".9.png" (1-px black guide border) has its guides read, the border
 * cut off and a chunk built from the guides. A null bitmap is refused with IllegalArgumentException.
 */
package com.didi.hawaii.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class BitmapUtil {
    private static final int NO_COLOR = 0x00000001;

    private BitmapUtil() {
    }

    public static Bitmap getBitmapFromAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static NinePatchDrawable getNinePathDrawableFromBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < 3 || h < 3) {
            throw new IllegalArgumentException("not a nine-patch bitmap");
        }
        List<Integer> xDivs = guides(bitmap, true, 0);
        List<Integer> yDivs = guides(bitmap, false, 0);
        List<Integer> xPad = guides(bitmap, true, h - 1);
        List<Integer> yPad = guides(bitmap, false, w - 1);
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        Rect padding = new Rect(
                xPad.isEmpty() ? 0 : xPad.get(0),
                yPad.isEmpty() ? 0 : yPad.get(0),
                xPad.isEmpty() ? 0 : (w - 2) - xPad.get(xPad.size() - 1),
                yPad.isEmpty() ? 0 : (h - 2) - yPad.get(yPad.size() - 1));
        return new NinePatchDrawable(context.getResources(), content, buildChunk(xDivs, yDivs, padding), padding, null);
    }

    /** Start/end pairs (in content coordinates) of the black runs along one guide line. */
    private static List<Integer> guides(Bitmap bitmap, boolean horizontal, int line) {
        List<Integer> divs = new ArrayList<>();
        int len = (horizontal ? bitmap.getWidth() : bitmap.getHeight()) - 2;
        boolean inRun = false;
        for (int i = 0; i < len; i++) {
            int px = horizontal ? bitmap.getPixel(i + 1, line) : bitmap.getPixel(line, i + 1);
            boolean black = Color.alpha(px) == 0xff && (px & 0xffffff) == 0;
            if (black != inRun) {
                divs.add(i);
                inRun = black;
            }
        }
        if (inRun) {
            divs.add(len);
        }
        return divs;
    }

    private static byte[] buildChunk(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
