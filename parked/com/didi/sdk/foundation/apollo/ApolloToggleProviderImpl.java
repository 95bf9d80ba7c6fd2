/*
 * Connects the Apollo toggle SDK to the ApolloToggleProvider interface and relays its change
 * events to registered listeners. init copies the context, environment, build type, channel,
 * version and version name from the config into Apollo's static setters, then registers one update
 * observer and one load observer; start and stop switch Apollo's update cycle on and off. Both
 * observers call notifyListeners, which walks a snapshot of the thread-safe listener set. The
 * getToggle and createHandle methods only wrap the class name, flag and defaults in new objects
 * and do not call Apollo.
 */
package com.didi.sdk.foundation.apollo;

import com.didi.sdk.business.api.ApolloInitConfig;
import com.didi.sdk.business.api.ApolloToggleProvider;
import com.didi.sdk.business.api.url;
import com.didi.sdk.foundation.apollo.core.ApolloLogImpl;
import com.didi.sdk.foundation.apollo.core.AppVersionProvider;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.log.ApolloLogger;
import com.didichuxing.apollo.sdk.observer.ToggleLoadObserver;
import com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(value = ApolloToggleProvider.class)
public class ApolloToggleProviderImpl implements ApolloToggleProvider {

    /**
     * This is a set view over a ConcurrentHashMap, so adding the same listener twice keeps one
     * entry, and the map rejects a null listener.
     */
    private final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<Listener, Boolean>());
    private final ApolloLogger apolloCore = new ApolloLogImpl();

    @Override
    public void init(ApolloInitConfig initConfig) {
        Apollo.setContext(initConfig.getHost().getApplicationContext());
        Apollo.setEnvironment(initConfig.getEnvironment());
        Apollo.setBuildType(initConfig.getBuildType());
        Apollo.setAppInfo(initConfig.getChannel(), initConfig.getVersion());
        Apollo.setAppVersionProvider(new AppVersionProvider(
                initConfig.getVersionName()));
        // The logger is only installed when this flag is on; otherwise apolloCore is created but
        // never handed to Apollo.
        if (url.FLAGS.isApolloEnabled()) {
            Apollo.setLogger(apolloCore);
        }
        // Each init call adds a fresh pair of observers, so a second init would make listeners
        // fire twice per event.
        registerObservers();
    }

    private void registerObservers() {
        final ApolloToggleProviderImpl self = this;
        Apollo.addToggleUpdateObserver(new ToggleUpdateObserver() {
            @Override
            public void onChange() {
                self.notifyListeners();
            }
        });
        Apollo.addToggleLoadObserver(new ToggleLoadObserver() {
            @Override
            public void onChange() {
                self.notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        // Iterate over a snapshot so listeners may be added or removed during dispatch
        for (Listener listener : new ArrayList<>(listeners)) {
            // An exception from one listener leaves the loop, so later listeners in the snapshot
            // are not told of that change.
            listener.onChanged();
        }
    }

    @Override
    public void start() {
        Apollo.startUpdate();
    }

    @Override
    public void stop() {
        Apollo.stopUpdate();
    }

    @Override
    public ToggleConfig getToggle(String className) {
        // This gives the same result as the two-argument form called with false.
        return new ToggleConfig(className, false);
    }

    @Override
    public ToggleConfig getToggle(String className, boolean f) {
        return new ToggleConfig(className, f);
    }

    @Override
    public ToggleHandle createHandle(String className, ToggleDefaults defaults) {
        return new ToggleHandle(className, false, defaults);
    }

    @Override
    public ToggleHandle createHandle(String className, boolean f, ToggleDefaults defaults) {
        return new ToggleHandle(className, f, defaults);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
