/*
 * Holds on/off toggle codes with the same values as SwitchValues.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface ToggleValues {

    int ON = 1;
    int OFF = 0;
}
