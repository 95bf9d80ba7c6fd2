/*
 * Single no-argument callback fired when a common address is selected.
 */
package com.sdk.poibase;

public interface CommonAddressCallback {
    void onCommonAddressSelected();
}
