/*
 * Both callbacks are empty, so subclasses such as AdTrackCallback can override just the outcome
 * they care about.
 */
package com.didi.sdk.foundation.net;

/**
 * Callback for fire-and-forget requests (tracking pings): the body is read as text and dropped,
 * and so is a failure.
 */
public class DefaultNetRequestCallback implements NetRequestCallback<String> {

    @Override
    public void onReceiveResponse(String id, String value) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
    }
}
