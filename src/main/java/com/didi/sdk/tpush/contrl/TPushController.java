/*
 * Keeps one eagerly built instance and passes every call unchanged to TPushManager's singleton, so
 * sending, state checks and listener registration all act on that one shared connection.
 */
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.tpush.IConnectionRspListener;

/**
 * The push center's front of the long connection: sending an encoded message, the connection state
 * and its listeners, all through TPushManager.
 */
public final class TPushController {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final TPushController INSTANCE = new TPushController();

    private TPushController() {
    }

    public static TPushController getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the message of the given type; its sequence id is written into seqIdxOut.
     */
    public void encode(int msgType, byte[] data, byte[] seqIdxOut) {
        TPushManager.getInstance().sendRequest(msgType, data, seqIdxOut);
    }

    public boolean isConnected() {
        return TPushManager.getInstance().isConnected();
    }

    public void registerConnectStateListener(IConnectionRspListener listener) {
        TPushManager.getInstance().registerListener(listener);
    }

    public void unregisterConnectStateListener(IConnectionRspListener listener) {
        TPushManager.getInstance().unregisterListener(listener);
    }
}
