/*
 * Holds only flags and a black FrameLayout; no camera is opened here. updatePreview, refreshUi and
 * closeCamera act on the view, so as Android views they must run on the main thread. drawOverlay
 * draws onto a canvas the caller supplies.
 */
package com.didi.sdk.foundation.qrscan.camera3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The camera preview's UI: the area the preview fills (shown or hidden with the preview), the
 * viewfinder drawn over it, and the torch state. The camera itself is a device whose frames come
 * from the frame source (QrFrameSource); closing the camera hides the preview and turns the torch
 * off.
 */
public class CameraUi {

    private final FrameLayout view;
    /**
     * A white, 4-pixel, anti-aliased outline, set once in the constructor and reused for every
     * overlay draw.
     */
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean torch;
    private boolean previewVisible;

    public CameraUi(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f);
    }

    /** The preview area, to be placed in the screen. */
    public View getView() {
        return view;
    }

    public boolean isTorchOn() {
        return torch;
    }

    public boolean isPreviewVisible() {
        return previewVisible;
    }

    public void setTorch(boolean on) {
        torch = on;
    }

    public void updatePreview(boolean visible) {
        previewVisible = visible;
        // INVISIBLE rather than GONE, so the area keeps its place in the layout while hidden.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void refreshUi() {
        view.invalidate();
    }

    /** Draws the viewfinder: a centred square of two thirds of the canvas' shorter side. */
    public void drawOverlay(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Example: a 1080x1920 canvas gives side 720, left 180 and top 600, so the square runs
        // from (180, 600) to (900, 1320).
        float side = Math.min(width, height) * 2f / 3f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }

    public void closeCamera() {
        // Only the flag is reset; nothing here switches a device torch.
        torch = false;
        updatePreview(false);
    }
}
