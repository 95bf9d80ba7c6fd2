/*
 * A single method supplying the token; ITrackerContext extends it.
 */
package com.didichuxing.tracklib;

/**
 * Gives a login token.
 */
public interface TokenProvider {
    String getToken();
}
