/*
 * The contract a screen implements for the camera preview. The preview reads and writes the camera
 * id, zoom and focus distance through it, so that state lives with the screen. It also draws its
 * overlay onto the canvas given, forwards touches, and reports messages and preview visibility
 * back. Every rule sits in the implementing class.
 */
package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

/**
 * What the camera preview asks of the screen that shows it: the camera state to open with (camera
 * id, zoom, focus), where to draw, and what to tell the UI when the preview, torch or focus change.
 */
public interface ApplicationInterface {

    Context getContext();

    int getCameraId();

    void setCameraId(int cameraId);

    void setZoomFactor(int zoomFactor);

    float getFocusDistance();

    void setFocusDistance(float focusDistance);

    boolean isZoomSupported();

    String getSceneMode();

    Pair<Integer, Integer> getPreviewSize();

    void setOrientation(int orientation);

    String getTorchMode(boolean after);

    void setTorch(boolean torch);

    void setVideoMode(boolean switchingToVideo);

    /** The preview was shown or hidden (toSwitch: while switching camera). */
    void setPreviewState(boolean visible, boolean toSwitch);

    void resetUi();

    void updateUi();

    void onTouch(MotionEvent event);

    void drawOverlay(Canvas canvas);

    void onMessage(String message, boolean isError);

    boolean isFocusLocked();

    void resetFocus();

    boolean isReady();

    void onStart();

    void onStop();

    void release();
}
