/*
 * Adapts a caller's IConnectionRspListener to the PushConnectionListener callback: each
 * PushConnResult is reduced to its return code and handed to the wrapped listener on the main
 * thread.
 */
package com.didi.sdk.tpush.contrl;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.push.PushConnResult;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.tpush.IConnectionRspListener;

/**
 * @Desc 适配器，在主线程中把建连结果转发给 {@link IConnectionRspListener}
 */
class PushConnectionListenerAdapter implements PushConnectionListener {
    
    /**
     * Static, so one handler is shared by every adapter; it is bound to the main looper, so posted
     * runnables run on the main thread whichever thread reported the result.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public IConnectionRspListener listener;
    
    public PushConnectionListenerAdapter(IConnectionRspListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onConnection(final PushConnResult result) {
        // With no wrapped listener the result is dropped and nothing is posted.
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectionResponse(result.getRetCode());
                }
            });
        }
    }
}
