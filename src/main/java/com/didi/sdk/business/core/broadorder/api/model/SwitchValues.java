/*
 * Holds on/off switch codes, ON as 1 and OFF as 0.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface SwitchValues {

    int ON = 1;
    int OFF = 0;
}
