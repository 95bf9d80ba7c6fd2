/*
 * Read-only view of a toggle's experiment. The default methods only forward to the abstract
 * getters, so callers can use either name and get the same result.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.jsbridge.IJson;

/**
 * The experiment a toggle carries: its test key, variant and parameters. Each getter returns the
 * caller's default when the parameter is missing or of another type.
 */
public interface IExperiment extends IJson {

    String getTestKey();

    String getVariantName();

    /** The group this user hit in the experiment: its variant. */
    default String getHitGroup() {
        // Returns the variant unchanged; there is no separate group field.
        return getVariantName();
    }

    String getString(String fieldName, String defValue);

    <T> T getObject(String fieldName, T defValue);

    int getInt(String fieldName, Integer defValue);

    double getDouble(String fieldName, Double defValue);

    /** Same as {@link #getInt}; the name the FLP config reader uses. */
    default int getIntParam(String fieldName, int defValue) {
        // defValue is boxed to an Integer for the call, so the conversion rules of getInt apply.
        return getInt(fieldName, defValue);
    }

    /**
     * The parameter as the type of defValue, e.g. getParam("min_interval", 3000) gives an Integer.
     */
    default <T> T getParam(String fieldName, T defValue) {
        return getObject(fieldName, defValue);
    }
}
