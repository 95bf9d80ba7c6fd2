/*
 * Drives frame playback for any format. The subclass's read parses the loader's data into frames
 * and canvas bounds, lazily on first need. play then composes those frames onto one canvas bitmap
 * on a HandlerThread and hands it to the listener after each frame. start and stop may be called
 * from any thread, and each start makes a new thread. A play loop keeps going only while its own
 * thread is the current one, so a stopped loop ends even if a later start sets running again.
 */
package com.zenvinia.bucket.animation.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;

import com.zenvinia.bucket.animation.io.Reader;
import com.zenvinia.bucket.animation.loader.Loader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a frame sequence: the subclass parses the file into frames (bounds, duration, bitmap
 * decoding); this class runs them on a decoder thread and hands each rendered canvas to the listener.
 */
public abstract class FrameSeqDecoder {

    public interface RenderListener {
        void onStart();

        void onRender(Bitmap bitmap);

        void onEnd();
    }

    /** One frame: its place on the canvas, how long it shows, and how its bitmap is made. */
    public abstract static class Frame {
        public int frameX;
        public int frameY;
        public int frameWidth;
        public int frameHeight;
        public int frameDuration;

        public abstract Bitmap decode() throws IOException;
    }

    protected final Loader loader;
    protected final RenderListener listener;
    protected final List<Frame> frames = new ArrayList<>();
    protected Rect bounds;
    protected int loopCount;
    private HandlerThread thread;
    private Handler handler;
    private volatile boolean running;
    private Bitmap canvasBitmap;

    protected FrameSeqDecoder(Loader loader, RenderListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    /** Parses the file; the canvas bounds. */
    protected abstract Rect read(Reader reader) throws IOException;

    /**
     * Parses only once: after an IOException the bounds stay at 0x0, so there is no retry and play
     * ends at once.
     */
    public synchronized Rect getBounds() {
        if (bounds == null) {
            try {
                frames.clear();
                bounds = read(loader.obtain());
            } catch (IOException e) {
                bounds = new Rect(0, 0, 0, 0);
            }
        }
        return bounds;
    }

    public int getFrameCount() {
        // Forces the parse, since read fills frames and loopCount.
        getBounds();
        return frames.size();
    }

    public int getLoopCount() {
        getBounds();
        return loopCount;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        if (running) return;
        running = true;
        thread = new HandlerThread("FrameSeqDecoder");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    public synchronized void stop() {
        running = false;
        // quitSafely does not interrupt play; the loop sees the cleared thread through isCurrent
        // and exits after its current sleep.
        if (thread != null) thread.quitSafely();
        thread = null;
    }

    private synchronized boolean isCurrent() {
        return running && thread == Thread.currentThread();
    }

    private void play() {
        Rect rect = getBounds();
        if (frames.isEmpty() || rect.width() <= 0 || rect.height() <= 0) {
            synchronized (this) {
                // Only the thread that still owns the decoder clears running, so an old loop that
                // is ending cannot cancel a newer start.
                if (thread == Thread.currentThread()) running = false;
            }
            listener.onEnd();
            return;
        }
        listener.onStart();
        // One canvas serves all loops: each frame is drawn over the previous result, and the
        // listener always gets this same bitmap.
        canvasBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(canvasBitmap);
        int loops = 0;
        while (isCurrent()) {
            for (Frame frame : frames) {
                if (!isCurrent()) break;
                try {
                    Bitmap bitmap = frame.decode();
                    if (bitmap != null) canvas.drawBitmap(bitmap, frame.frameX, frame.frameY, null);
                } catch (IOException ignored) {
                    // a broken frame keeps the previous canvas
                }
                listener.onRender(canvasBitmap);
                try {
                    // Each frame waits at least 10 ms, so a duration of 0 still waits 10 ms.
                    Thread.sleep(Math.max(frame.frameDuration, 10));
                } catch (InterruptedException e) {
                    running = false;
                }
            }
            loops++;
            // A single frame is shown once; loopCount 0 loops until stopped, while loopCount 3
            // ends after the third pass.
            if (frames.size() <= 1 || (loopCount > 0 && loops >= loopCount)) break;
        }
        synchronized (this) {
            if (thread == Thread.currentThread()) running = false;
        }
        listener.onEnd();
    }
}
