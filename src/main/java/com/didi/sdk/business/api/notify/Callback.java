/*
 * A generic single-method listener; T fixes the event type each onCallback receives.
 */
package com.didi.sdk.business.api.notify;

/**
 * A listener registered with a notifying service (the message centre's registerCallback); it is
 * handed each event the service announces.
 *
 * @param <T> the type of the events
 */
public interface Callback<T> {

    void onCallback(T data);
}
