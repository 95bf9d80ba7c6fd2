/*
 * Receives a result either as a plain string or as a JSON object.
 */
package com.didi.safety.god;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(String result);
    void onJsonResult(JSONObject json);
}
