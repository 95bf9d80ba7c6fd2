/*
 * Connects the QR scan activity to the camera preview layer by implementing ApplicationInterface.
 * It keeps the camera ID, zoom factor and focus distance; the constructor restores them from a
 * Bundle, and saveState writes them back under the same keys. UI work such as refresh, overlay
 * drawing and torch changes goes to the CameraUi it creates. A torchEnabled flag, set by setTorch,
 * lets setPreviewState switch the torch off when the preview is hidden.
 */
package com.didi.sdk.foundation.qrscan.camera3;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;
import com.didi.sdk.foundation.qrscan.camera3.ui.CameraUi;

public class CameraPreviewHandler implements ApplicationInterface {

    private static final String logTag = "MyApplicationInterface";

    private final CaptureExtendActivity activity;

    private final CameraUi cameraUi;

    private int cameraId = 0;

    private int zoomFactor = 0;
    private float focusDistance = 0.0f;
    public CameraPreviewHandler(CaptureExtendActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.cameraUi = new CameraUi(activity);
        // With no saved bundle the fields keep their initial values; an absent key also yields 0
        // or 0.0f. The keys here must match those in saveState, or state is lost when the activity
        // is recreated.
        if (savedInstanceState != null) {
            cameraId = savedInstanceState.getInt("cameraId", 0);
            zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
    }

    /**
     * Call this with the outgoing instance-state bundle so the constructor can read these three
     * values back.
     */
    public void saveState(Bundle state) {
        state.putInt("cameraId", cameraId);
        state.putInt("zoom_factor", zoomFactor);
        state.putFloat("focus_distance", focusDistance);
    }

    public void closeCamera() {
        if (cameraUi != null) {
            cameraUi.closeCamera();
        }
    }

    public CameraUi getCameraUi() {
        return cameraUi;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }


    // ---- implements ApplicationInterface ----

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public float getFocusDistance() {
        return focusDistance;
    }

    @Override
    public void resetUi() {
        cameraUi.refreshUi();
    }

    @Override
    public void setTorch(boolean torch) {
        // The flag records the requested state after CameraUi applies it, so setPreviewState can
        // tell whether the torch is on.
        cameraUi.setTorch(torch);
        torchEnabled = torch;
    }

    @Override
    public void setPreviewState(boolean visible, boolean toSwitch) {

        // Turn the torch off when the preview is hidden.
        if (! visible && torchEnabled) {

            // The torch is switched off through the activity rather than cameraUi. The flag is
            // then cleared, so later hides do not repeat the call.
            activity.setTorch(false);
            torchEnabled = false;
        }
        cameraUi.updatePreview(visible);
    }

    @Override
    public void updateUi() {
        cameraUi.refreshUi();
    }

    @Override
    public void setCameraId(int cameraId) {
        // The value is only stored here; getCameraId returns it and saveState persists it.
        this.cameraId = cameraId;
    }

    @Override
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public void setFocusDistance(float focusDistance) {
        this.focusDistance = focusDistance;
    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    @Override
    public void drawOverlay(Canvas canvas) {
        cameraUi.drawOverlay(canvas);
    }

    @Override
    public boolean isZoomSupported() {
        return false;
    }

    @Override
    public String getSceneMode() {
        return "0";
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void release() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public Pair<Integer, Integer> getPreviewSize() {
        return null;
    }

    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public String getTorchMode(boolean after) {
        return "";
    }

    @Override
    public void setVideoMode(boolean switching_to_video) {
    }

    @Override
    public void onMessage(String message, boolean is_error) {
    }

    @Override
    public boolean isFocusLocked() {
        return false;
    }

    @Override
    public void resetFocus() {
    }

    /**
     * Torch state as last set by setTorch, or cleared when the preview is hidden; it starts false.
     */
    private boolean torchEnabled;
}
