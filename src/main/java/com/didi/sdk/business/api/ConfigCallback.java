package com.didi.sdk.business.api;

/**
 * The host's hook on the server configuration, which the configuration provider keeps
 * (ConfigServiceProvider.setCallback / getCallback).
 */
public interface ConfigCallback {
}
