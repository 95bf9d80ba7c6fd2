/*
 * Wraps an Apollo toggle as an Experiment, so callers can ask whether the toggle is on and then
 * read its parameters.
 */
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Apollo experiments as the business modules read them ({@link ApolloServiceProvider#getExperiment}).
 */
public final class ApolloService {

    private ApolloService() {
    }

    /**
     * An experiment: whether the driver is in it and the parameters of the group the driver is in.
     */
    public static final class Experiment {

        private final IToggle toggle;

        public Experiment(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean isAllowed() {
            // A null toggle counts as not allowed, so asking about a missing toggle gives false
            // instead of throwing.
            return toggle != null && toggle.allow();
        }

        public IExperiment getParams() {
            return toggle.getExperiment();
        }
    }
}
