/*
 * The type number decides which common push messages this listener is handed.
 */
package com.didi.sdk.business.api.notify;

/**
 * Receives the common push messages of one type, as their JSON text.
 */
public interface CommonDiPushListener {

    int getTargetMsgType();

    void onReceived(String msg);
}
