/*
 * Stands in for an experiment that has no data. The test key and variant name are empty strings,
 * every getter returns the caller's default, and toJson gives the empty test key with an empty
 * params object. Any two instances compare equal.
 */
package com.didichuxing.apollo.sdk;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyExperiment implements IExperiment {

    @Override
    public String getTestKey() {
        return "";
    }

    @Override
    public String getVariantName() {
        return "";
    }

    @Override
    public String getString(String fieldName, @NonNull String defValue) {
        return defValue;
    }

    @Override
    public <T> T getObject(String fieldName, @NonNull T defValue) {
        return defValue;
    }

    @Override
    public int getInt(String fieldName, @NonNull Integer defValue) {
        // Unboxes defValue, so a null default throws NullPointerException; getDouble below behaves
        // the same way.
        return defValue;
    }

    @Override
    public double getDouble(String fieldName, @NonNull Double defValue) {
        return defValue;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("testKey", getTestKey());
            json.put("params", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyExperiment)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the class, so every plain EmptyExperiment gets the same value,
        // in line with equals treating them all as equal.
        int result = 31 * getClass().hashCode();
        return result;
    }
}
