/*
 * Namespace interface grouping the PsgLocationView contract, which declares no methods.
 */
package com.didi.nav.sdk.driver.psglocation;

/**
 * Passenger-location contracts.
 */
public interface PsgLocationContract {

    interface PsgLocationView {
    }
}
