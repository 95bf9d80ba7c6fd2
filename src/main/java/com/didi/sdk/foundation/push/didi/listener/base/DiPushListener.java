/*
 * Declares what a receiver tells the push center so that messages can be routed to it: the message
 * and payload types it takes, and the thread it runs on. ThreadMode is this package's own enum.
 * toDpushThreadMode returns a value of the dpush library's ThreadMode type instead.
 */
package com.didi.sdk.foundation.push.didi.listener.base;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.squareup.wire.Wire;

/**
 * A push receiver of the push center: the message type and payload type it takes, the thread it is
 * called on, and the handler of the decoded payload. Implementations registered for the service
 * loader under this interface are added by DiPushCenter.init.
 *
 * @param <PayloadMsgType> the decoded payload
 */
public interface DiPushListener<PayloadMsgType> {

    enum ThreadMode {
        MAIN,
        BACKGROUND,
        ASYNC
    }

    ThreadMode threadMode();

    int getPushType();

    int getPushTypeValue();

    com.didi.sdk.dpush.thread.ThreadMode toDpushThreadMode();

    /** The long-connection message type taken. */
    MsgType getMsgTypeEnum();

    /** The payload type (type of the BinaryMsg envelope) taken; null takes every one. */
    PushMessageType getPayloadTypeEnum();

    /** Handles one decoded payload. */
    void dispatch(Wire wire, PayloadMsgType msg);
}
