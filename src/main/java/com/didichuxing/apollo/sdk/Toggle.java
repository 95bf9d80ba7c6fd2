/*
 * Immutable toggle value: a name, an on/off state and an experiment that is never null. fromJson
 * turns one answer item into a Toggle and accepts several encodings of the state. Default toggles
 * for unknown names are built through the public constructor.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A toggle as the server sent it: {"name": "...", "allow": 1, "experiment": {...}}, or a default one
 * for a name the server did not send.
 */
public class Toggle implements IToggle {

    private final String name;
    private final boolean allow;
    private final IExperiment experiment;

    public Toggle(String name, boolean allow, IExperiment experiment) {
        this.name = name;
        this.allow = allow;
        // A missing experiment is replaced by an EmptyExperiment, so callers can read parameters
        // without a null check.
        this.experiment = experiment == null ? new EmptyExperiment() : experiment;
    }

    /**
     * "allow" may come as a boolean or as a number (non-zero is on).
     */
    static Toggle fromJson(JSONObject json) {
        Object allow = json.opt("allow");
        // Examples: true, 1 and 2 are on; 0, 0.5 (intValue 0) and false are off. The string "true"
        // in any case and the string "1" are on. A missing field becomes the text null and is off.
        boolean on = allow instanceof Boolean ? (Boolean) allow
                : allow instanceof Number ? ((Number) allow).intValue() != 0
                : "true".equalsIgnoreCase(String.valueOf(allow)) || "1".equals(String.valueOf(allow));
        JSONObject exp = json.optJSONObject("experiment");
        // A missing name becomes the empty string; ApolloImpl skips such items before calling
        // this.
        return new Toggle(json.optString("name"), on, exp == null ? null : Experiment.fromJson(exp));
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    /** The experiment's parameters. */
    public ToggleParams getParams() {
        // Returns a new wrapper on each call, over the same experiment.
        return new ToggleParams(experiment);
    }

    @Override
    public IExperiment getExperiment() {
        return experiment;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("allow", allow);
            // allow is written as a boolean whatever form the server used, and the experiment is
            // nested through its own toJson.
            json.put("experiment", experiment.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
