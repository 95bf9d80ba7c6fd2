/*
 * Draws an animation as a Drawable. A subclass supplies the decoder through createDecoder, and
 * start and stop drive that decoder's thread. Each canvas the decoder reports through onRender is
 * kept and drawn, scaled to the bounds, on the next draw. Decoding runs off the main thread while
 * draw and invalidateSelf run on it, so the latest frame passes between them in a volatile field.
 */
package com.zenvinia.bucket.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.zenvinia.bucket.animation.decode.FrameSeqDecoder;
import com.zenvinia.bucket.animation.loader.Loader;

/**
 * A Drawable that plays a frame animation: the subclass gives the decoder for the format; each
 * rendered frame is drawn scaled to the bounds.
 */
public abstract class FrameAnimation extends Drawable implements Animatable, FrameSeqDecoder.RenderListener {
    protected final FrameSeqDecoder frameSeqDecoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Bitmap current;

    public FrameAnimation(Loader loader) {
        // createDecoder runs from this constructor, before any subclass constructor body, so it
        // must not rely on subclass fields.
        frameSeqDecoder = createDecoder(loader, this);
    }

    protected abstract FrameSeqDecoder createDecoder(Loader loader, FrameSeqDecoder.RenderListener listener);

    public FrameSeqDecoder getFrameSeqDecoder() {
        return frameSeqDecoder;
    }

    @Override
    public void start() {
        frameSeqDecoder.start();
    }

    @Override
    public void stop() {
        frameSeqDecoder.stop();
    }

    @Override
    public boolean isRunning() {
        return frameSeqDecoder.isRunning();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRender(Bitmap bitmap) {
        current = bitmap;
        // onRender is called on the decoder thread; invalidateSelf is posted to the main looper so
        // the redraw happens there.
        main.post(new Runnable() {
            @Override
            public void run() {
                invalidateSelf();
            }
        });
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = current;
        if (bitmap != null) canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The first call parses the file on the calling thread; a failed parse gives 0.
        Rect r = frameSeqDecoder.getBounds();
        return r.width();
    }

    @Override
    public int getIntrinsicHeight() {
        Rect r = frameSeqDecoder.getBounds();
        return r.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
