/*
 * Forwards every push operation to one PushService implementation found through the service
 * loader, so callers get one process-wide entry point without knowing which implementation is
 * registered. The single instance is built lazily on the first getInstance call, and its
 * constructor performs the lookup once; the delegate never changes after that. Each method reads
 * the delegate, calls the same method on it with the arguments unchanged, and returns its result.
 * When no implementation was found, void calls do nothing, boolean queries report false and every
 * method that returns an object returns null.
 */
package com.didi.sdk.business.api.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didichuxing.foundation.service.ServiceLoader;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Final, with a private constructor, so the Holder instance is the only PushManager that can
 * exist.
 */
public final class PushManager implements PushService {

    // Implementation looked up through the service loader; may be null when none is registered.
    private final PushService delegate = (PushService) ServiceLoader.load(PushService.class).get();

    /**
     * Initialization-on-demand holder: the JVM initializes Holder, and so runs the constructor and
     * the service lookup, only when getInstance first touches it, and class initialization
     * guarantees this happens once even under concurrent calls.
     */
    private static final class Holder {
        static final PushManager INSTANCE = new PushManager();
    }

    /**
     * Private so that only Holder can create the instance; field initializers, including the
     * service lookup, run as part of this constructor.
     */
    private PushManager() {
    }

    /**
     * Returns the same instance on every call, so the lookup is never repeated and a missing
     * implementation stays missing for the life of the class.
     */
    public static final PushManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void setState(PushConfig config) {
        // Every method follows this pattern: read the delegate into a local, test it for null,
        // then forward. With no delegate, the config passed here is dropped silently.
        PushService service = delegate;
        if (service != null) {
            service.setState(config);
        }
    }

    @Override
    public final PushConfig getConfig() {
        PushService service = delegate;
        if (service != null) {
            return service.getConfig();
        }
        // Null covers two cases that callers cannot tell apart: no implementation is registered,
        // or the delegate itself returned null.
        return null;
    }

    @Override
    public final void open() {
        PushService service = delegate;
        if (service != null) {
            service.open();
        }
    }

    @Override
    public final void reset() {
        PushService service = delegate;
        if (service != null) {
            service.reset();
        }
    }

    @Override
    public final void setDebug(boolean enable) {
        PushService service = delegate;
        if (service != null) {
            service.setDebug(enable);
        }
    }

    @Override
    public final void release() {
        PushService service = delegate;
        if (service != null) {
            service.release();
        }
    }

    @Override
    public final boolean isOpen() {
        PushService service = delegate;
        if (service != null) {
            return service.isOpen();
        }
        // False also stands for "no delegate", so isOpen, isAlive and isRunning all report false
        // when nothing is registered, whatever state was requested earlier.
        return false;
    }

    @Override
    public final void pause() {
        PushService service = delegate;
        if (service != null) {
            service.pause();
        }
    }

    @Override
    public final void setEnabled(boolean enable) {
        PushService service = delegate;
        if (service != null) {
            service.setEnabled(enable);
        }
    }

    @Override
    public final void close() {
        PushService service = delegate;
        if (service != null) {
            service.close();
        }
    }

    @Override
    public final boolean isAlive() {
        PushService service = delegate;
        if (service != null) {
            return service.isAlive();
        }
        return false;
    }

    @Override
    public final void stop() {
        PushService service = delegate;
        if (service != null) {
            service.stop();
        }
    }

    @Override
    public final void destroy() {
        PushService service = delegate;
        if (service != null) {
            service.destroy();
        }
    }

    @Override
    public final void clear() {
        PushService service = delegate;
        if (service != null) {
            service.clear();
        }
    }

    @Override
    public final void removeDpushListener(AbsPushRcvDataListener dpushListener) {
        PushService service = delegate;
        if (service != null) {
            service.removeDpushListener(dpushListener);
        }
    }

    /**
     * A listener added while no delegate exists is not stored anywhere, and because the delegate
     * is fixed at construction, that listener will never be notified.
     */
    @Override
    public final void addDpushListener(AbsPushRcvDataListener dpushListener) {
        PushService service = delegate;
        if (service != null) {
            service.addDpushListener(dpushListener);
        }
    }

    @Override
    public final void removeDpush(CommonDiPushListener commonDiPushListener) {
        PushService service = delegate;
        if (service != null) {
            service.removeDpush(commonDiPushListener);
        }
    }

    @Override
    public final void addDpush(CommonDiPushListener commonDiPushListener) {
        PushService service = delegate;
        if (service != null) {
            service.addDpush(commonDiPushListener);
        }
    }

    @Override
    public final void removeCallback(PushCallback<?> callback) {
        PushService service = delegate;
        if (service != null) {
            service.removeCallback(callback);
        }
    }

    @Override
    public final void addCallback(PushCallback<?> callback) {
        PushService service = delegate;
        if (service != null) {
            service.addCallback(callback);
        }
    }

    @Override
    public final void removeTpushListener(IConnectionRspListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.removeTpushListener(listener);
        }
    }

    @Override
    public final void addTpushListener(IConnectionRspListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.addTpushListener(listener);
        }
    }

    @Override
    public final void removeEvent(OnStartPushListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.removeEvent(listener);
        }
    }

    @Override
    public final void addEvent(OnStartPushListener listener) {
        PushService service = delegate;
        if (service != null) {
            service.addEvent(listener);
        }
    }

    @Override
    public final void removeReceiver(BroadcastReceiver receiver) {
        PushService service = delegate;
        if (service != null) {
            service.removeReceiver(receiver);
        }
    }

    @Override
    public final void addReceiver(BroadcastReceiver receiver) {
        PushService service = delegate;
        if (service != null) {
            service.addReceiver(receiver);
        }
    }

    /**
     * Null here means the message went to no delegate, so a caller must check for null before
     * using the returned BigInteger.
     */
    @Override
    public final BigInteger send(MsgType type, Message message) {
        PushService service = delegate;
        if (service != null) {
            return service.send(type, message);
        }
        return null;
    }

    @Override
    public final BigInteger send(int cmd, Message message) {
        PushService service = delegate;
        if (service != null) {
            return service.send(cmd, message);
        }
        return null;
    }

    @Override
    public final BigInteger send(int cmd, BinaryMsg msg) {
        PushService service = delegate;
        if (service != null) {
            return service.send(cmd, msg);
        }
        return null;
    }

    /**
     * The four send overloads differ only in payload form: a MsgType with a protobuf Message, a
     * command with a Message, a command with a BinaryMsg, or a command with raw bytes. Each one is
     * forwarded unchanged.
     */
    @Override
    public final BigInteger send(int cmd, byte[] message) {
        PushService service = delegate;
        if (service != null) {
            return service.send(cmd, message);
        }
        return null;
    }

    @Override
    public final void resume() {
        PushService service = delegate;
        if (service != null) {
            service.resume();
        }
    }

    /**
     * Forwarded as is; when no implementation is registered, flush, resume, pause and the other
     * lifecycle calls do nothing and raise no error.
     */
    @Override
    public final void flush() {
        PushService service = delegate;
        if (service != null) {
            service.flush();
        }
    }

    @Override
    public final boolean isRunning() {
        PushService service = delegate;
        if (service != null) {
            return service.isRunning();
        }
        return false;
    }

    @Override
    public final void handleIntent(Intent intent) {
        PushService service = delegate;
        if (service != null) {
            service.handleIntent(intent);
        }
    }

    @Override
    public final void removeKey(String key) {
        PushService service = delegate;
        if (service != null) {
            service.removeKey(key);
        }
    }

    /**
     * Context and bizCode go straight to the delegate. Null comes back when no implementation is
     * registered, just as it does for getConfig and send.
     */
    @Override
    public final String getToken(Context context, String bizCode) {
        PushService service = delegate;
        if (service != null) {
            return service.getToken(context, bizCode);
        }
        return null;
    }
}
