/*
 * Loads the provider once, when the holder first creates the instance, and forwards both calls to
 * it. Without a provider, cancelTts does nothing and playTts answers -1 at once on the caller's
 * thread.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Facade over the registered {@link TTServiceProvider}; without one nothing plays (playTts returns
 * -1 and reports an error to the listener).
 */
public final class TTService implements TTServiceProvider {

    private final TTServiceProvider provider = ServiceLoader.load(TTServiceProvider.class).get();

    private static final class Holder {
        static final TTService INSTANCE = new TTService();
    }

    private TTService() {
    }

    public static TTService getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public int playTts(byte[] voiceData, int priority, Listener listener, String msgId, String extInfo) {
        if (provider == null) {
            if (listener != null) {
                // No task was made, so -1 serves as the task id here, matching the return value.
                listener.onError(-1);
            }
            return -1;
        }
        return provider.playTts(voiceData, priority, listener, msgId, extInfo);
    }

    @Override
    public void cancelTts(int taskId) {
        if (provider != null) {
            provider.cancelTts(taskId);
        }
    }
}
