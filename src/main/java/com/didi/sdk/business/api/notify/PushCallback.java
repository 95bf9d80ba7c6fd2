/*
 * A generic single-method listener; T fixes the message type each onPush receives.
 */
package com.didi.sdk.business.api.notify;

/**
 * A listener added to the push service ({@link PushService#addCallback}); it is handed each push
 * message it is registered for.
 *
 * @param <T> the type of the messages
 */
public interface PushCallback<T> {

    void onPush(T message);
}
