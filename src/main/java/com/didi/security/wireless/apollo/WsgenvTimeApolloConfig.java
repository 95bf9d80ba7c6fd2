/*
 * Builds the JSON payload that SafetyApollo caches under the key "wsg_time_wsgenv": it reads the
 * Apollo toggle of the same name and, when the toggle allows, copies five experiment parameters
 * into the object.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class WsgenvTimeApolloConfig extends SafetyApollo.ApolloConfig {

    @Override
    public String getKey() {
        return "wsg_time_wsgenv";
    }

    @Override
    public String getPayload() {

        JSONObject object;

        try {
            object = new JSONObject();
            IToggle toggle = Apollo.getToggle(getKey(),
                    false);
            // A missing or disallowed toggle gives only {"allow":0}. An allowed toggle with no
            // experiment gives only {"allow":1}, without the five fields.
            if (toggle != null && toggle.allow()) {
                object.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    // Absent parameters take the defaults given here: empty strings, 0 for the
                    // thresholds and 0.0 for rate. So the keys are always present once an
                    // experiment exists.
                    object.put("event_type_keyword", experiment
                            .getString("event_type_keyword", ""));
                    object.put("wsgenv_time_threshold",
                            experiment.getInt("wsgenv_time_threshold", 0));
                    object.put("field_time_threshold", experiment
                            .getInt("field_time_threshold", 0));
                    object.put("field", experiment.getString("field", ""));
                    object.put("rate", experiment.getDouble("rate", 0.0d));
                }
            } else {
                object.put("allow", 0);
            }
            return object.toString();
        } catch (Throwable e) {
        }
        return null;
    }
}
