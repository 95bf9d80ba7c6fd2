/*
 * Owns a CameraPreviewHandler for the activity's lifetime. It is created in onCreate from the
 * saved bundle, asked to save into the outgoing bundle, and told to close the camera in onDestroy.
 */
package com.didi.sdk.foundation.qrscan

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.qrscan.camera3.CameraPreviewHandler

/**
 * The capture screen with the camera3 preview: its CameraPreviewHandler keeps the camera state
 * (camera id, zoom, focus) across re-creation and its CameraUi is the screen's content; the torch
 * follows [setTorch]. The camera is a device, its frames come from the frame source (none here).
 */
open class CaptureExtendActivity : FragmentActivity() {

    /**
     * Null until onCreate runs, so setTorch and any outside caller must allow for that.
     */
    var previewHandler: CameraPreviewHandler? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handler = CameraPreviewHandler(this, savedInstanceState)
        previewHandler = handler
        setContentView(handler.cameraUi.view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super, so the handler's entries join the bundle the framework passes to
        // the next onCreate.
        previewHandler?.saveState(outState)
    }

    override fun onDestroy() {
        previewHandler?.closeCamera()
        super.onDestroy()
    }

    open fun setTorch(on: Boolean) {
        previewHandler?.setTorch(on)
    }
}
