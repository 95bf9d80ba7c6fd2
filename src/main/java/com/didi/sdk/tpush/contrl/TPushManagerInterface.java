/*
 * Contract an implementation fulfils for TPushManager: it is set up from TPushConnParams, started
 * and stopped, answers state queries, keeps listeners and sends requests.
 */
package com.didi.sdk.tpush.contrl;

import android.content.Context;

import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.entity.TPushConnParams;

/**
 * One implementation of the long connection behind TPushManager.
 */
interface TPushManagerInterface {

    Context getContext();

    void initPush(TPushConnParams connParams);

    boolean isConnected();

    void mockPublishMessage(int messageId, byte[] msgPayload, byte[] seqIdxPrefix);

    void registerConnListener(IConnectionRspListener listener);

    void unregisterConnListener(IConnectionRspListener listener);

    void sendRequest(int messageId, byte[] data, byte[] seqIdxOut);

    /**
     * The same send with a priority; the three-argument form leaves the priority to the
     * implementation.
     */
    void sendRequest(int messageId, byte[] data, byte[] seqIdxOut, int priority);

    void startPush();

    void stopPush();
}
