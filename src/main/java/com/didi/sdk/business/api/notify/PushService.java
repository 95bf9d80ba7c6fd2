/*
 * Declares the push contract: lifecycle and state control, registration of several listener and
 * callback kinds, sending messages in four payload forms, intent handling and token lookup. The
 * ServiceInterface annotation marks it for the service loader that PushManager queries for an
 * implementation. PushManager also implements this interface and forwards each method to that
 * implementation.
 */
package com.didi.sdk.business.api.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didichuxing.foundation.service.annotation.ServiceInterface;
import com.squareup.wire.Message;

import java.math.BigInteger;

@ServiceInterface
public interface PushService {

    /**
     * Integer constants grouped under one nested interface. As interface fields they are
     * implicitly public, static and final compile-time constants, so their values are inlined into
     * the code that uses them.
     */
    interface Codes {

        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_2000 = 2000;

        int CODE_202 = 202;

        int CODE_2001 = 2001;

        int CODE_111 = 111;

        int CODE_13 = 13;
        int CODE_2076 = 2076;
        int CODE_3300 = 3300;
        int CODE_114 = 114;
        int CODE_2060 = 2060;
        int CODE_2002 = 2002;
        int CODE_22 = 22;
        int CODE_2075 = 2075;
        int CODE_4 = 4;
        int CODE_2071 = 2071;
        int CODE_2073 = 2073;
        int CODE_2072 = 2072;
        int CODE_2070 = 2070;
        int CODE_2074 = 2074;
        int CODE_2051 = 2051;

        int CODE_2050 = 2050;
        int CODE_303 = 303;
        int CODE_301 = 301;
        int CODE_2089 = 2089;

        int CODE_35 = 35;
        int CODE_54 = 54;

    }

    /**
     * The lifecycle and state methods below carry no stated order of calls; any sequencing rules
     * belong to the implementation.
     */
    void setState(PushConfig config);

    PushConfig getConfig();

    void open();

    void reset();

    void setDebug(boolean enable);

    void release();

    boolean isOpen();

    void pause();

    void setEnabled(boolean enable);

    void close();



    boolean isAlive();

    void stop();

    void destroy();

    void clear();


    /**
     * Data listeners come in two types: AbsPushRcvDataListener goes through
     * add/removeDpushListener, and CommonDiPushListener goes through add/removeDpush.
     */
    void removeDpushListener(AbsPushRcvDataListener dpushListener);

    void addDpushListener(AbsPushRcvDataListener dpushListener);


    void removeDpush(CommonDiPushListener commonDiPushListener);

    void addDpush(CommonDiPushListener commonDiPushListener);


    /**
     * Each add method has a matching remove method that takes the same listener type.
     */
    void removeCallback(PushCallback<?> callback);

    void addCallback(PushCallback<?> callback);

    void removeTpushListener(IConnectionRspListener listener);

    void addTpushListener(IConnectionRspListener listener);

    void removeEvent(OnStartPushListener listener);

    void addEvent(OnStartPushListener listener);

    void removeReceiver(BroadcastReceiver receiver);

    void addReceiver(BroadcastReceiver receiver);

    /**
     * Each send overload returns a BigInteger, which PushManager reports as null when no
     * implementation is registered.
     */
    BigInteger send(MsgType type, Message message);

    BigInteger send(int cmd, Message message);

    BigInteger send(int cmd, BinaryMsg msg);

    BigInteger send(int cmd, byte[] message);

    void resume();

    void flush();

    boolean isRunning();

    void handleIntent(Intent intent);

    void removeKey(String key);

    String getToken(Context context, String bizCode);

}
