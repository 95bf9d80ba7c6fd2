/*
 * Holds at most one broadcast order and its strive result behind a single monitor, so each read or
 * update is atomic across push, network and UI threads. An order is in hand from put until a
 * result is set or clear runs, and acceptsOrder merges a pulled copy into it only during that
 * time.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;

import java.util.Objects;

/**
 * The broadcast order in hand: put when its push arrives, replaced by the pulled order, done once
 * it has a strive result or is cleared. BroadOrderPuller stops pulling and polling when isDone().
 */
public final class BroadOrderCache implements IBroadOrderCache {

    private BroadOrder order;
    private BroadOrderStriveResult result;

    public synchronized void put(BroadOrder order) {
        this.order = order;
        // A new order starts without a result, so isDone turns false even when the previous order
        // had one.
        this.result = null;
    }

    @Override
    public synchronized BroadOrder getOrder() {
        return order;
    }

    /** No order, or the order has its result. */
    public synchronized boolean isDone() {
        return order == null || result != null;
    }

    /**
     * A pulled order belongs to this cache when it is the cached one (same oid, or no oid); it then
     * replaces the pushed one, keeping the push token and the time it was received.
     */
    public synchronized boolean acceptsOrder(@Nullable BroadOrder pulled) {
        // Once a result is set the order is finished, so a late pull reply is refused.
        if (pulled == null || order == null || result != null) {
            return false;
        }
        if (pulled.mOid != null && !Objects.equals(pulled.mOid, order.mOid)) {
            return false;
        }
        if (pulled.mOid == null) {
            pulled.mOid = order.mOid;
        }
        if (pulled.mPushToken == null) {
            pulled.mPushToken = order.mPushToken;
        }
        // The received time always comes from the pushed order; for example, a push at t=100
        // pulled at t=105 keeps 100.
        pulled.mReceivedAt = order.mReceivedAt;
        order = pulled;
        return true;
    }

    public synchronized void setResult(BroadOrderStriveResult result) {
        this.result = result;
    }

    @Nullable
    public synchronized BroadOrderStriveResult getResult() {
        return result;
    }

    public synchronized void clear() {
        order = null;
        result = null;
    }
}
