package com.didi.sdk.foundation.net;

/**
 * Callback of the splash ad-track pings: nothing is done with the answer.
 */
public class AdTrackCallback extends DefaultNetRequestCallback {
}
