/*
 * The host-side contract: the assistant pulls the position through getCurrentLatlng and pushes
 * status and permission events back.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * The host page's side of the assistant: where the user is, and what the assistant reports back.
 */
public interface MapController {

    void onRecordPermissionDenied();

    void onStatusChanged(int status);

    Latlng getCurrentLatlng();
}
