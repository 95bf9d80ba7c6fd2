/*
 * Reads experiment parameters typed by the default value, tolerating a missing experiment.
 */
package com.didichuxing.apollo.sdk;

/**
 * The parameters of a toggle's experiment, read as the type of the default.
 */
public class ToggleParams {
    private final IExperiment experiment;

    public ToggleParams(IExperiment experiment) {
        this.experiment = experiment;
    }

    public <T> T getParam(String key, T defaultValue) {
        // A null experiment gives the default directly.
        return experiment == null ? defaultValue : experiment.getParam(key, defaultValue);
    }
}
