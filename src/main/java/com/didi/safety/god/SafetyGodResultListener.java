/*
 * SafetyGodManager adapts it: a null url arrives as "", and a null JSON result never arrives.
 */
package com.didi.safety.god;

import org.json.JSONObject;

/**
 * Told the result of a safety verification: a result page URL, or the result as JSON.
 */
public interface SafetyGodResultListener {
    void onResult(String url);

    void onJsonResult(JSONObject jsonObject);
}
