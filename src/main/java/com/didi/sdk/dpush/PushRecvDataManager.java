/*
 * The single PushReceiveListener that DPushManager registers for each receiver's type. A message
 * goes from onReceive to dispatch. dispatch asks DPushManager for the receivers of the message
 * type, decodes the body's BinaryMsg envelope once to learn its payload type, and hands the body
 * to each matching receiver. Delivery goes through the main looper, the background handler or the
 * async handler, as the receiver's ThreadMode asks.
 */
package com.didi.sdk.dpush;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.dpush.thread.AsyncHandler;
import com.didi.sdk.dpush.thread.BackgroundHandler;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Wire;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives the messages of the long connection for the registered receivers and queues each one to
 * the receivers of its type, on the thread each asks for.
 */
public final class PushRecvDataManager implements PushReceiveListener<ByteArrayPushResponse> {

    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BackgroundHandler backgroundHandler = new BackgroundHandler();
    private final AsyncHandler asyncHandler = new AsyncHandler();
    private final Wire wire = new Wire();

    private PushRecvDataManager() {
    }

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    @Override
    public void onReceive(ByteArrayPushResponse response) {
        // The response's sequence id travels as headBytes. Only the background and async queues
        // receive it; main-thread receivers get the body alone.
        dispatch(response.getMsgType(), response.getSeqId(), response.getOriginData());
    }

    /**
     * Hands the body to every receiver of the message type whose payload type is 0 or the type of
     * the body's BinaryMsg envelope.
     */
    void dispatch(int msgType, byte[] headBytes, final byte[] bodyBytes) {
        List<AbsPushRcvDataListener> listeners = DPushManager.getInstance().getListeners(msgType);
        // With no receivers, the body is not even decoded.
        if (listeners.isEmpty()) {
            return;
        }
        // -1 stands for no body or one that can't be decoded. For example, a receiver asking for
        // payload type 5 gets bodies whose envelope type is 5 and skips those of type 6 or -1. A
        // receiver asking for 0 gets all of them.
        int payloadType = payloadTypeOf(bodyBytes);
        for (final AbsPushRcvDataListener listener : listeners) {
            int wanted = listener.getPushTypeValue();
            if (wanted != 0 && wanted != payloadType) {
                continue;
            }
            switch (listener.toDpushThreadMode()) {
                case BACKGROUND:
                    backgroundHandler.enqueueData(listener, headBytes, bodyBytes);
                    break;
                case ASYNC:
                    asyncHandler.enqueueData(listener, headBytes, bodyBytes);
                    break;
                case MAIN:
                // MAIN, and any other mode, posts to the main looper. onReceive then runs after
                // dispatch returns, in posting order.
                default:
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReceive(bodyBytes);
                        }
                    });
                    break;
            }
        }
    }

    private int payloadTypeOf(byte[] body) {
        if (body == null) {
            return -1;
        }
        try {
            BinaryMsg msg = wire.parseFrom(body, BinaryMsg.class);
            // A BinaryMsg with no type set gives DEFAULT_TYPE.
            return Wire.get(msg.type, BinaryMsg.DEFAULT_TYPE);
        } catch (Exception e) {
            return -1;
        }
    }
}
