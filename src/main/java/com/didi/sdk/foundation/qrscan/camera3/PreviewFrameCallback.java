package com.didi.sdk.foundation.qrscan.camera3;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 将预览帧数据通过 Handler 推送出去。<br>
 * 每次设置 Handler 后只推送一帧，之后需重新设置。
 *
 * @see  #setHandler(Handler, int)
 * @see  Camera.PreviewCallback
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    private static final String logTag = "twohundredfortyninejqmaw";

    /**
     * cpu核心数。
     * 
     * @see     Runtime#availableProcessors()
     */
    private static final int processorCount = Runtime.getRuntime().availableProcessors();

    private Handler handler;

    private int messageWhat;

    private int frameCount;

    private long lastFrameTime;

    /**
     * 设置预览帧回调接收者。
     * 
     * @see         #onPreviewFrame(byte[], Camera)
     */
    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    /**
     * 相机预览帧回调，把帧数据发送给已设置的 Handler。
     * 
     * @see        #setHandler(Handler, int)
     * @see        android.hardware.Camera.PreviewCallback
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Take the handler once; it receives only a single frame.
        Handler handler = this.handler;
        // Cleared before sending, so a second frame arriving before setHandler is called again is
        // logged and dropped.
        this.handler = null;

        if (handler != null) {

            // Push the frame data with a message.
            Message msg = handler.obtainMessage(messageWhat, data);
            // The byte array is passed as is, so the receiver must be done with it before the
            // buffer is reused.
            msg.sendToTarget();
        } else {

            Log.w(logTag, "Got preview callback, but no handler for it");
        }
    }
}
