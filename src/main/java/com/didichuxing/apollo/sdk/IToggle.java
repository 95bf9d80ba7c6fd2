/*
 * Pairs an on/off state with experiment parameters, and can render both as JSON.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.jsbridge.IJson;

/**
 * A remote toggle: whether it is on for this user, and the experiment (parameters) it carries.
 */
public interface IToggle extends IJson {

    boolean allow();

    /**
     * Never null: a toggle without an experiment returns an {@link EmptyExperiment}.
     */
    IExperiment getExperiment();

    /** Same as allow(). */
    default boolean getValue() {
        return allow();
    }
}
