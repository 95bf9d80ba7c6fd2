/*
 * Generic over the parsed answer type, so each query has a callback with its own result class.
 */
package com.sdk.poibase.model;

import java.io.IOException;

/**
 * Result of one POI service call: the parsed answer, or the failure (null when the answer itself
 * was an error).
 */
public interface PoiCallback<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}
