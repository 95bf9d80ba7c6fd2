/*
 * Immutable holder of a locating error message; the message may be null, which toString then
 * prints as "LocationError{null}".
 */
package com.didi.sdk.foundation.location;

/**
 * A locating error as the location SDK describes it.
 */
public class LocationError {

    private final String message;

    public LocationError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LocationError{" + message + "}";
    }
}
