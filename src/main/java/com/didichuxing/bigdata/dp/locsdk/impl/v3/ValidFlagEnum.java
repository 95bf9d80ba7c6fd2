/*
 * Declaration order sets the ordinals 0 to 3, which requests store as numbers.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * What a network location request carries; the ordinal goes into LocationServiceRequest.valid_flag.
 */
public enum ValidFlagEnum {
    invalid,
    cell,
    wifi,
    mixed
}
