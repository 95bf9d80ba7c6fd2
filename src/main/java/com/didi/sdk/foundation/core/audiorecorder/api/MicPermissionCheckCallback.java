/*
 * Two abstract methods carry the answer, and an object that implements just those two also serves
 * listeners for permission changes.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * Result of a microphone permission check or request. Listeners registered for permission changes
 * hear onMicPermissionGranted/Denied, which default to the two result methods.
 */
public interface MicPermissionCheckCallback {
    void onPermissionGranted();

    void onPermissionDenied();

    /**
     * Overriding this stops the forwarding, so change events can be handled differently from
     * one-off check results.
     */
    default void onMicPermissionGranted() {
        onPermissionGranted();
    }

    default void onMicPermissionDenied() {
        onPermissionDenied();
    }
}
