/*
 * getTargetMsgTypes lists every message type wanted, so one listener can serve several types, each
 * delivered as a DmcMsg<T>.
 */
package com.didi.sdk.business.api.push;

import com.didi.sdk.business.api.push.model.DmcMsg;

/**
 * Receives the DMC push messages of the types it names.
 *
 * @param <T> the payload type the message is parsed into
 */
public interface DmcDiPushListener<T> {

    int[] getTargetMsgTypes();

    void onReceived(DmcMsg<T> dmcMsg);
}
