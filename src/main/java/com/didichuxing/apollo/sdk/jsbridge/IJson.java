/*
 * Declares one method that returns a JSON description of the object.
 */
package com.didichuxing.apollo.sdk.jsbridge;

import org.json.JSONObject;

/**
 * An object that can describe itself as JSON (handed to H5 pages through Apollo.getJson).
 */
public interface IJson {
    JSONObject toJson();
}
