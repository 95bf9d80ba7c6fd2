/*
 * Keeps one order and a striving flag behind the object's lock, with a listener list that needs no
 * lock. start puts an order in hand and resets striving, setStriving marks the request as sent,
 * and dispatch clears the state for the result's order before telling listeners. A listener that
 * asks isStriving for that oid therefore gets false. clearStrive is static and acts on the
 * manager's instance, not on the instance it is called through.
 */
package com.didi.sdk.business.core.broadorder.strive;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The strive state of the broadcast order in hand: which order is shown for grabbing, whether the
 * driver asked for it, and its result, which dispatch() hands to the listeners (the grab page)
 * before the state is cleared.
 */
public final class BroadOrderStrive {

    private static final String TAG = "BroadOrderStrive";

    /** Told the result of the order in hand. */
    public interface StriveListener {
        void onStriveResult(BroadOrderStriveResult result);
    }

    /**
     * Copy-on-write, so dispatch walks a snapshot without the lock while pages add or remove
     * themselves, even from inside onStriveResult.
     */
    private final CopyOnWriteArrayList<StriveListener> listeners = new CopyOnWriteArrayList<>();
    private BroadOrder broadOrder;
    private boolean striving;

    /** Clears the strive of this order, when it is the one in hand. */
    public static void clearStrive(String orderId) {
        BroadOrderManager.getInstance().getStriveState().clear(orderId);
    }

    public synchronized void start(BroadOrder order) {
        broadOrder = order;
        striving = false;
    }

    @Nullable
    public synchronized BroadOrder getBroadOrder() {
        return broadOrder;
    }

    /** The driver asked for the order in hand (dStriveOrder sent). */
    public synchronized void setStriving(boolean striving) {
        this.striving = striving;
    }

    public synchronized boolean isStriving(@Nullable String orderId) {
        // A null orderId matches only an order whose mOid is also null.
        return striving && broadOrder != null && Objects.equals(broadOrder.mOid, orderId);
    }

    public synchronized void clear(@Nullable String orderId) {
        // A null orderId clears whatever is in hand, so a result without an oid, such as parse's
        // network-failure one, ends the current strive. A different oid leaves the state alone.
        if (broadOrder != null && (orderId == null || Objects.equals(broadOrder.mOid, orderId))) {
            AppLogger.getInstance().info(TAG, "clear strive " + broadOrder.mOid);
            broadOrder = null;
            striving = false;
        }
    }

    /** Hands the result to the listeners and ends the strive of its order. */
    public void dispatch(BroadOrderStriveResult result) {
        // Nothing is cleared for a null result.
        if (result == null) {
            return;
        }
        AppLogger.getInstance().info(TAG, "strive result " + result.oid + " errno=" + result.errno);
        clear(result.oid);
        // Listeners run on the thread that called dispatch, outside the lock.
        for (StriveListener listener : listeners) {
            listener.onStriveResult(result);
        }
    }

    public void addListener(StriveListener listener) {
        if (listener != null) {
            // A page that registers twice is told only once.
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(StriveListener listener) {
        listeners.remove(listener);
    }
}
