/*
 * Base class whose lifecycle hooks are all empty, so a subclass overrides only the callbacks it
 * needs; each callback receives the AppLifecycle of the application.
 */
package com.didi.sdk.business.api;

/**
 * A part of the program that follows the application's lifecycle. Subclasses are marked
 * {@code @ProcessScope(target = Registrar.class)} and registered as services; the application calls them.
 */
public abstract class AbstractApplicationLifecycleListener {

    public void onCreate(AppLifecycle lifecycle) {
    }

    public void onTerminate(AppLifecycle lifecycle) {
    }

    public void onProcessExit(AppLifecycle lifecycle) {
    }
}
