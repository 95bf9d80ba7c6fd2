/*
 * A subclass picks its message type with getPushType. It may override getPushTypeValue and
 * toDpushThreadMode, whose defaults take every payload type on the main thread.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;

/**
 * A receiver of the push data of one message type (and, for app push messages, one payload type:
 * the type of their BinaryMsg envelope; 0 takes every payload type).
 */
public abstract class AbsPushRcvDataListener {

    public abstract int getPushType();

    public int getPushTypeValue() {
        return 0;
    }

    public ThreadMode toDpushThreadMode() {
        return ThreadMode.MAIN;
    }

    /**
     * The message body as it came in on the connection.
     */
    public abstract void onReceive(byte[] data);
}
