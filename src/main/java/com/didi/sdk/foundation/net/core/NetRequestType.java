/*
 * Both request clients use this type and also send a null type as GET, the same answer getDefault
 * gives.
 */
package com.didi.sdk.foundation.net.core;

/**
 * HTTP form of a request: GET sends the parameters in the query string, POST as a form body,
 * POST_JSON as a JSON body.
 */
public enum NetRequestType {
    GET,
    POST,
    POST_JSON;

    /** Type of a NetParam whose builder was not given one. */
    public static NetRequestType getDefault() {
        return GET;
    }
}
