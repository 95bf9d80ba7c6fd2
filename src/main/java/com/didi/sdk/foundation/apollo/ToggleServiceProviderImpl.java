/*
 * Implements ToggleService on top of the Apollo SDK. init configures Apollo from the ToggleConfig,
 * then registers cache and state-change callbacks that fan out to every registered ToggleListener
 * through notifyListeners. load forwards to Apollo.load and stop forwards to Apollo.sync. The
 * getters only build Toggle and Experiment objects from the key and the given defaults.
 */
package com.didi.sdk.foundation.apollo;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.DebugSwitch;
import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.foundation.apollo.core.ApolloLogImpl;
import com.didi.sdk.foundation.apollo.core.RequestHandlerImpl;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.log.ILogDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceAnnotations.ServiceRegistration(ToggleService.class)
public class ToggleServiceProviderImpl implements ToggleService {

    /**
     * A set backed by ConcurrentHashMap lets listeners be added and removed from any thread and
     * ignores duplicate registrations.
     */
    public final Set<ToggleListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<ToggleListener, Boolean>());
    public final ILogDelegate logDelegate = new ApolloLogImpl();

    @Override
    public Toggle get(@NonNull String key) {
        // Same as getToggle(key, false).
        return new Toggle(key, false);
    }

    @Override
    public void removeListener(ToggleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Experiment getExperiment(@NonNull String key, @NonNull ExperimentListener listener) {
        // Same as the three-argument overload with withExp set to false.
        return new Experiment(key, false, listener);
    }

    @Override
    public Experiment getExperiment(@NonNull String key, boolean withExp, @NonNull ExperimentListener listener) {
        return new Experiment(key, withExp, listener);
    }

    public final void notifyListeners() {
        // Iterating over a snapshot means a listener that adds or removes listeners inside
        // onChanged does not change this round of calls.
        List<ToggleListener> toggleListeners = new ArrayList<>(listeners);
        for (ToggleListener listener : toggleListeners) {
            listener.onChanged();
        }
    }

    @Override
    public void addListener(ToggleListener listener) {
        listeners.add(listener);
    }

    public final void registerApolloCallbacks() {
        Apollo.addCacheListener(this::notifyListeners);
        Apollo.addStateChangeListener(this::notifyListeners);
    }

    @Override
    public void load() {
        Apollo.load();
    }

    @Override
    public void stop() {
        Apollo.sync();
    }

    @Override
    public void init(@NonNull ToggleConfig toggleConfig) {
        // Apollo.init runs before the setters below and is passed the application context, so no
        // shorter-lived Context is kept.
        Apollo.init(toggleConfig.getContext().getApplicationContext());
        Apollo.setHttpProxy(toggleConfig.getHttpProxy());
        Apollo.setUserInfoDelegate(toggleConfig.getUserInfoDelegate());
        Apollo.setAppParams(toggleConfig.getAppName(), toggleConfig.getAppVersion());
        Apollo.setRequestHandler(new RequestHandlerImpl(toggleConfig.getRequestDelegate()));
        // Apollo 日志只在调试开关打开时输出
        if (DebugSwitch.INSTANCE.isDebug()) {
            Apollo.setLogDelegate(logDelegate);
        }
        // Callbacks are registered last, after every Apollo setting above has been applied.
        registerApolloCallbacks();
    }

    @Override
    public Toggle getToggle(@NonNull String key, boolean locToggleStatus) {
        return new Toggle(key, locToggleStatus);
    }
}
