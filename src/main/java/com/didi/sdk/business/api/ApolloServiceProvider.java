/*
 * Singleton front to the Apollo toggle library that reads toggles by name with a default and keeps
 * listeners informed. A listener passed to getToggle is stored as a Watch in a shared list. The
 * constructor registers one state-change listener with Apollo, which walks that list on every
 * change and hands each watch a freshly read toggle with its own default. init passes the
 * configuration to a ToggleService from the service loader, or else initialises Apollo directly,
 * and then starts the looper.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloLooper;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.HashMap;
import java.util.Map;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's remote toggles, read from Apollo. A listener given with a toggle is told the toggle
 * anew each time Apollo receives new toggles.
 */
public final class ApolloServiceProvider {

    /**
     * Lazy holder: the instance, and with it the Apollo listener registration, is created on the
     * first getInstance call.
     */
    private static final class Holder {
        static final ApolloServiceProvider INSTANCE = new ApolloServiceProvider();
    }

    /**
     * Copy-on-write, so the change callback can iterate while another thread adds a watch. Watches
     * are never removed, so every listener stays registered for the life of the process.
     */
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private ApolloServiceProvider() {
        Apollo.addStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                for (Watch watch : watches) {
                    // Re-reads the toggle instead of passing a cached one, so each listener sees
                    // the value after the change with the default it asked for.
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
            // The same listener given twice is stored twice and is told twice per change.
            watches.add(new Watch(name, defValue, listener));
        }
        return getToggle(name, defValue);
    }

    /**
     * The experiment behind the toggle of that name: allowed when the toggle is on, with the
     * parameters of the driver's group.
     */
    public ApolloService.Experiment getExperiment(String name) {
        return new ApolloService.Experiment(getToggle(name));
    }

    /**
     * Fetches the toggles from the server again.
     */
    public void refresh() {
        Apollo.load();
    }

    /**
     * Sets the toggles up: the toggle server's base url, then the toggle service (found through the
     * service loader) with the application, the namespace as app name, the app's version and the
     * device information as parameters of every toggle request; then fetches the toggles, and
     * again every 15 minutes (ApolloLooper).
     */
    public void init(ApolloServiceConfig config) {
        // Without an application nothing is set up, not even the looper.
        if (config == null || config.getApplication() == null) {
            return;
        }
        if (config.getBaseUrl() != null && !config.getBaseUrl().isEmpty()) {
            Apollo.setBaseUrl(config.getBaseUrl());
        }
        final ApolloServiceConfig.DeviceInfoProvider provider = config.getDeviceInfoProvider();
        // The lambda asks the provider each time it is invoked instead of capturing one snapshot;
        // a null provider or null info yields an empty map.
        ToggleConfig toggleConfig = new ToggleConfig(config.getApplication(), null, null, config.getNamespace(),
                AppEnvironment.getInstance().getAppVersion(), () -> {
                    Map<String, Object> params = new HashMap<>();
                    Map<String, ?> info = provider != null ? provider.getDeviceInfo() : null;
                    if (info != null) {
                        params.putAll(info);
                    }
                    return params;
                });
        // When the loader yields no ToggleService, Apollo is initialised directly and refresh
        // triggers the first load.
        ToggleService service = ServiceLoader.load(ToggleService.class).get();
        if (service != null) {
            service.init(toggleConfig);
            service.load();
        } else {
            Apollo.init(config.getApplication());
            refresh();
        }
        // The looper starts on both paths.
        Apollo.startLooper(true, ApolloLooper.DEFAULT_PERIOD);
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
