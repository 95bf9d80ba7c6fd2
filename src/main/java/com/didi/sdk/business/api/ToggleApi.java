/*
 * Hands out remote toggles by passing every lookup, with or without a change listener, to the
 * ApolloServiceProvider singleton. ToggleHolder wraps a toggle so callers can test it and read its
 * experiment without their own null checks.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote toggles for the business modules, read through {@link ApolloServiceProvider}.
 */
public final class ToggleApi {

    private static final ToggleApi INSTANCE = new ToggleApi();

    private ToggleApi() {
    }

    public static ToggleApi getInstance() {
        return INSTANCE;
    }

    /**
     * @param defValue whether the toggle is on while it has not been received
     */
    public IToggle getToggle(String name, boolean defValue) {
        return ApolloServiceProvider.getInstance().getToggle(name, defValue);
    }

    /** The toggle now; the listener hears each later change. */
    public IToggle registerToggle(String name, boolean defValue, ApolloServiceProvider.ToggleListener listener) {
        return ApolloServiceProvider.getInstance().getToggle(name, defValue, listener);
    }

    /**
     * A toggle as the web modules read it: available when it is on, then with its experiment.
     */
    public static final class ToggleHolder {

        private final IToggle toggle;

        public ToggleHolder(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean isAvailable() {
            // A null toggle counts as unavailable, so a holder built from a failed lookup never
            // throws here.
            return toggle != null && toggle.allow();
        }

        /** The experiment of an available toggle; null when the toggle is off. */
        public IExperiment getExperiment() {
            // Availability is checked first, so getExperiment is never called on a null or
            // switched-off toggle.
            return isAvailable() ? toggle.getExperiment() : null;
        }
    }
}
