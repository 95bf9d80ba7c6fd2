/*
 * Builds the JSON payload that SafetyApollo caches under the key "wsg_time_sign": it reads the
 * Apollo toggle of the same name and, when the toggle allows, adds the signing time threshold and
 * rate from the toggle's experiment.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class SignTimeApolloConfig extends SafetyApollo.ApolloConfig {

    @Override
    public String getKey() {
        return "wsg_time_sign";
    }

    @Override
    public String getPayload() {

        JSONObject object;

        try {
            object = new JSONObject();
            IToggle toggle = Apollo.getToggle(getKey(),
                    false);
            // A missing or disallowed toggle gives just {"allow":0}. An allowed toggle with no
            // experiment gives just {"allow":1}.
            if (toggle != null && toggle.allow()) {
                object.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    object.put("sign_time_threshold", experiment
                            .getInt("sign_time_threshold", 0));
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
