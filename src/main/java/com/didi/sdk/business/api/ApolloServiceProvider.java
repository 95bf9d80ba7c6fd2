package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's remote toggles, read from Apollo. A listener given with a toggle is told the toggle
 * anew each time Apollo receives new toggles.
 */
public final class ApolloServiceProvider {

    private static final class Holder {
        static final ApolloServiceProvider INSTANCE = new ApolloServiceProvider();
    }

    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private ApolloServiceProvider() {
        Apollo.addStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                for (Watch watch : watches) {
                    watch.listener.onToggleChanged(getToggle(watch.name, watch.defValue));
                }
            }
        });
    }

    public static ApolloServiceProvider getInstance() {
        return Holder.INSTANCE;
    }

    public IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /**
     * @param defValue whether the toggle is on while Apollo has not sent it
     */
    public IToggle getToggle(String name, boolean defValue) {
        return Apollo.getToggle(name, defValue);
    }

    public IToggle getToggle(String name, ToggleListener listener) {
        return getToggle(name, false, listener);
    }

    /**
     * The toggle as it is now; the listener is told it again on every later change.
     */
    public IToggle getToggle(String name, boolean defValue, ToggleListener listener) {
        if (listener != null) {
            watches.add(new Watch(name, defValue, listener));
        }
        return getToggle(name, defValue);
    }

    /**
     * Fetches the toggles from the server again.
     */
    public void refresh() {
        Apollo.load();
    }

    public interface ToggleListener {
        void onToggleChanged(IToggle toggle);
    }

    private static final class Watch {
        final String name;
        final boolean defValue;
        final ToggleListener listener;

        Watch(String name, boolean defValue, ToggleListener listener) {
            this.name = name;
            this.defValue = defValue;
            this.listener = listener;
        }
    }
}
