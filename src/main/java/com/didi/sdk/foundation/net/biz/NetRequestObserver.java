/*
 * Lifecycle observer that the caller must add to the Lifecycle itself, since the constructor does
 * not register it. The request's callback calls onFinished; on destroy the observer removes itself
 * and cancels through NetRequestManager only if no finish was seen and the provider gives a
 * handle.
 */
package com.didi.sdk.foundation.net.biz;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Ties a request to a screen's lifecycle: when the screen is destroyed before the request has
 * finished, the request whose handle its tag provider holds (getExtra()) is cancelled.
 */
public class NetRequestObserver implements DefaultLifecycleObserver {

    /** Gives the handle of the request to cancel. */
    public interface RequestTagProvider {
        Object getExtra();
    }

    private final Lifecycle lifecycle;
    private final RequestTagProvider provider;
    /**
     * volatile because onFinished writes it from the callback's thread and onDestroy reads it on
     * the lifecycle's thread.
     */
    private volatile boolean finished;

    public NetRequestObserver(Lifecycle lifecycle, RequestTagProvider provider) {
        this.lifecycle = lifecycle;
        this.provider = provider;
    }

    /** Called by the request's callback once the answer or the error is in. */
    public void onFinished() {
        finished = true;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Detached first, so each observer acts on one destroy at most.
        lifecycle.removeObserver(this);
        Object handle = provider == null ? null : provider.getExtra();
        if (!finished && handle != null) {
            NetRequestManager.getInstance().cancelRequest(handle);
        }
    }
}
