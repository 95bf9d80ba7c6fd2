/*
 * Keeps one process-wide copy of the latest business state, device id and business info. Every
 * accepted update is pushed synchronously to each listener in a copy-on-write set, so listeners
 * can be added or removed during dispatch. The fields are public and volatile, and writing them
 * directly skips listener notification.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the current business state and tells the registered listeners (the fused provider bridge,
 * the Bluetooth transfer) of each change made through updateBizState.
 */
public class BizManager {

    public static class InstanceHolder {
        public static final BizManager instance = new BizManager();

        private InstanceHolder() {
        }
    }

    public static BizManager getInstance() {
        return InstanceHolder.instance;
    }

    public Context context;
    public final CopyOnWriteArraySet<BizStateListener> listeners = new CopyOnWriteArraySet<>();
    public volatile BizState bizState = BizState.UNKNOWN;
    public volatile String imei = "";
    public volatile String bizInfo = "";

    private BizManager() {
    }

    /**
     * Only the first non-null context is kept, as its application context; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void addListener(BizStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Same as addListener; null is ignored.
     */
    public void addBizStateListener(BizStateListener listener) {
        addListener(listener);
    }

    public void removeBizStateListener(BizStateListener listener) {
        removeListener(listener);
    }

    public BizState getBizState() {
        return bizState;
    }

    public void updateBizState(BizState state, String imei, String bizInfo) {
        // A null state is rejected and leaves all three fields unchanged. A null imei or bizInfo
        // is stored as given.
        if (state == null) {
            return;
        }
        this.bizState = state;
        this.imei = imei;
        this.bizInfo = bizInfo;
        // Listeners run on the updating thread, one after another, with the same arguments just
        // stored.
        for (BizStateListener l : listeners) {
            l.onBizStateChanged(state, imei, bizInfo);
        }
    }
}
