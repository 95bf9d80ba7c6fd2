/*
 * Service-loader contract for the configuration. Callers send API callbacks, listen for refreshes,
 * read the source, the startup info and the current ConfigHolder, and may reach a ConfigStore to
 * trigger a refresh. The default methods let an implementation skip the callback and store parts.
 * getConfigStore defaults to null, which makes ConfigService and BizServiceFacade fall back to
 * their own store. setCallback defaults to dropping the value, so getCallback stays null.
 */
package com.didi.sdk.business.api;

import java.util.Map;

/**
 * The server configuration of the app: what it holds, who listens to it, and the callbacks its
 * APIs ask for. The implementation is the one registered for the service loader.
 */
public interface ConfigServiceProvider {

    /**
     * Calls back the url a server API named, with its parameters.
     */
    void sendApiCallback(ApiCallbackInfo info);

    void addConfigListener(ConfigHolder.ConfigListener listener);

    void removeConfigListener(ConfigHolder.ConfigListener listener);

    String getSource();

    String getStartupInfo();

    ConfigHolder getConfig();

    /**
     * A callback a server API asks for: the url and its parameters.
     */
    class ApiCallbackInfo {
        /**
         * Public mutable fields with no defaults; both start null until the sender fills them.
         */
        public String callbackUrl;
        public Map<String, Object> callbackParam;
    }

    /**
     * The configuration the server sent.
     */
    interface ConfigHolder {
        interface ConfigListener {
            /** The configuration was refreshed from the server. */
            default void onConfigChanged(ConfigHolder config) {
            }
        }
    }

    /**
     * Where the configuration is kept, and refreshed from the server.
     */
    interface ConfigStore {
        void refresh(RefreshListener listener);

        interface RefreshListener {
            /** The refresh ended: success when the server's configuration was taken. */
            default void onRefreshed(boolean success) {
            }
        }
    }

    /** The host's callback on the configuration; null until set. */
    default ConfigCallback getCallback() {
        return null;
    }

    default void setCallback(ConfigCallback callback) {
    }

    /** Where this configuration is kept and refreshed from the server; null when it keeps none. */
    default ConfigStore getConfigStore() {
        return null;
    }
}
